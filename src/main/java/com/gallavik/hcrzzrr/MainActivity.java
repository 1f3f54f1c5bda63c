/*
 * Demo screen that wires six buttons to ad display calls, a deliberate crash and an OAID lookup,
 * and shows the device's supported ABIs in a text view.
 */
package com.gallavik.hcrzzrr;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.gallavik.XlabHelper;
import com.gallavik.utils.LogUtils;

import java.util.Arrays;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_banner).setOnClickListener(v -> showBannerAd());
        findViewById(R.id.btn_native).setOnClickListener(v -> showNativeAd());
        findViewById(R.id.btn_fullscreen).setOnClickListener(v -> showFullscreenAd());
        findViewById(R.id.btn_reward_video).setOnClickListener(v -> showRewardVideoAd());
        findViewById(R.id.btn_crash).setOnClickListener(v -> crash());
        findViewById(R.id.btn_oaid).setOnClickListener(v -> getAndCopyOaid());

        TextView cpuInfoTv = findViewById(R.id.tv_cpu_info);
        // Arrays.toString renders the ABI array as bracketed, comma-separated text, such as
        // "[arm64-v8a, armeabi-v7a]".
        cpuInfoTv.setText(Arrays.toString(Build.SUPPORTED_ABIS));
    }

    private void showBannerAd() {
        XlabHelper.showBannerAd(2);
    }

    private void showNativeAd() {
        XlabHelper.showNativeAd(2);
    }

    private void showFullscreenAd() {
        XlabHelper.showInterstitialAd();
    }

    private void showRewardVideoAd() {
        XlabHelper.showRewardVideoAd(null);
    }

    private void crash() {
        // Nothing catches this exception, so it leaves the click listener on the main thread
        // uncaught.
        throw new IllegalArgumentException("hello");
    }

    private void getAndCopyOaid() {
        // The OAID arrives in the callback, not as a return value, so the copy to the clipboard
        // happens there. The clipboard label is the app's package name.
        MdidSdkHelper.InitSdk(MainActivity.this, true, (isSupport, idSupplier) -> {
            LogUtils.d("OnSupport isSupported: " + isSupport + ", oaid: " + idSupplier.getOAID());
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(getPackageName(), idSupplier.getOAID()));
        });
    }
}
