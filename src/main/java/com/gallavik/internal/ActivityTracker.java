/*
 * Drives the launcher activity. Each time it resumes, three runtime permissions are requested, and
 * when the request finishes the analytics and event services are initialised through Xlab and ads
 * are loaded. The splash step either waits two seconds or shows a splash ad in a full-screen
 * overlay. Either way it ends in launch, which starts the activity named by getUnityActivityName
 * and finishes the launcher. kaipingkey chooses between these two paths.
 */
package com.gallavik.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.ad.AdLoadListener;
import com.gallavik.ad.AdShowListener;
import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.BannerAdHelper2;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.gallavik.ad.SplashAd;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.PermissionUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.ThreadUtils;
import com.gallavik.utils.XlabFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityTracker {
    /**
     * True while a splash ad load is in progress, so a second resume of the launcher does not
     * start another one.
     */
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();

    /**
     * Read from preferences once, when the class loads, with false as the default. Umeng
     * overwrites it when new remote config is activated, and the new value counts only for splash
     * decisions made after that.
     */
    public static boolean kaipingkey = SPUtils.getBoolean("kaiping_key", false);

    public static void onActivityResumed(Activity activity) {
        if (!activity.getClass().getName().equals(AppUtils.getLauncherActivityName()))
            return;

        // The callback does not check granted, so initialisation and ad loading run whether or not
        // the permissions were given.
        PermissionUtils.request(activity, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new XlabFragment.RequestPermissionsCallback() {
            @Override
            public void onRequestPermissionsResult(boolean granted) {
                LogUtils.d("onRequestPermissionsResult");

                Xlab.initUmeng(activity.getApplicationContext());
                Xlab.initRanger(activity.getApplicationContext());
                Xlab.initTurbo(activity.getApplicationContext());
                Xlab.initEvent(activity.getApplicationContext());

                loadAd(activity);
            }
        });
    }

    private static void loadAd(Activity activity) {
        // The splash decision runs first. The five other ad types are then preloaded without
        // waiting for it.
        loadSplashAd(activity);

        BannerAdHelper.loadAd();
        BannerAdHelper2.loadAd();
        NativeAdHelper.loadAd();
        InterstitialAdHelper.loadAd();
        RewardVideoAdHelper.loadAd();
    }

    private static void loadSplashAd(Activity activity) {
        // Without the remote switch, show the plain launch screen and go on after a delay
        if (!kaipingkey) {
            ThreadUtils.runOnUiThreadDelayed(() -> launch(activity), 2000);
        } else {
            // Returns early if a splash load is already pending.
            if (mAdLoading.get()) return;
            mAdLoading.set(true);

            // Added on top of the existing content at full size, so the splash ad covers the
            // launch screen.
            FrameLayout adContainer = new FrameLayout(activity);
            activity.addContentView(adContainer,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));

            SplashAd splashAd = new SplashAd();
            splashAd.loadAndShowAd(activity, "YOUR_SPLASH_AD_UNIT_ID", adContainer, new AdLoadListener() {
                @Override
                public void onLoaded() {
                    // A successful load only clears the flag. Moving on waits for the show
                    // listener's close or error.
                    mAdLoading.set(false);
                }

                @Override
                public void onError(String errInfo) {
                    mAdLoading.set(false);
                    // A load error or timeout skips the ad and moves straight to the next
                    // activity.
                    launch(activity);
                }

                @Override
                public void onTimeout() {
                    mAdLoading.set(false);
                    launch(activity);
                }
            }, new AdShowListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onError(String errInfo) {
                    launch(activity);
                }

                @Override
                public void onRewarded() {

                }

                @Override
                public void onClose() {
                    launch(activity);
                }
            });
        }
    }

    private static void launch(Activity activity) {
        // launch can be reached more than once, for example on a show error and then a close.
        // After the first call, finish() makes isFinishing true, so later calls do nothing.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                // The target class is looked up by name. If it is missing, the stack trace is
                // printed and the launcher still finishes.
                activity.startActivity(new Intent(activity, Class.forName(AppUtils.getUnityActivityName())));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            activity.finish();
        }
    }
}
