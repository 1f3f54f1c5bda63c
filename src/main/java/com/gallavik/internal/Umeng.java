/*
 * Sets up Umeng in two phases, each guarded by its own flag so repeated calls do nothing. preInit
 * turns off automatic remote-config updates, pre-initialises analytics and sets automatic page
 * collection. init completes setup and registers a listener: when a fetch completes it activates
 * the config, and on activation it reads the interstitial and native cooldowns, the splash switch
 * and a per-version auth JSON. Those values are written to SPUtils, and two of them are also
 * pushed into InterstitialAdHelper and ActivityTracker so the running process sees them.
 */
package com.gallavik.internal;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.gallavik.Config;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class Umeng {
    private static final AtomicBoolean preInit = new AtomicBoolean();
    private static final AtomicBoolean init = new AtomicBoolean();

    // 基础组件预初始化
    public static void preInit(Context context) {
        LogUtils.d("Umeng preInit");
        // The log line sits above the guard, so every call is logged, even ones that return at
        // once.
        if (preInit.getAndSet(true))
            return;

        // With auto update off, fetched values reach memory only through the activeFetchConfig
        // call in the listener below.
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(false)
                .build());

        // 预初始化友盟
        UMConfigure.preInit(context, Config.UMENG_APP_KEY, "bytedance_gromore");

        // 统一管理应用页面采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    // 正式初始化
    public static void init(Context context) {
        LogUtils.d("Umeng init");
        if (init.getAndSet(true))
            return;

        UMConfigure.init(context, Config.UMENG_APP_KEY, "bytedance_gromore", UMConfigure.DEVICE_TYPE_PHONE, null);

        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                // 拉取参数之后一定要调用activeFetchConfig，将本地缓存的新配置同步到内存的相关结构中
                UMRemoteConfig.getInstance().activeFetchConfig();
            }

            @Override
            public void onActiveComplete() {
                // A missing key falls back to "60", so itlCd is 60. A present value goes straight
                // to parseInt.
                String itlCdStr = UMRemoteConfig.getInstance().getConfigValue("ITL_CD");
                if (itlCdStr == null) itlCdStr = "60";
                int itlCd = Integer.parseInt(itlCdStr);

                String ntvCdStr = UMRemoteConfig.getInstance().getConfigValue("NTV_CD");
                if (ntvCdStr == null) ntvCdStr = "30";
                // ntvCd is only saved to preferences here. No in-memory field is set from it.
                int ntvCd = Integer.parseInt(ntvCdStr);

                String kaipingkeyStr = UMRemoteConfig.getInstance().getConfigValue("kaiping_key");
                if (kaipingkeyStr == null) kaipingkeyStr = "false";
                // parseBoolean gives true only for "true" in any letter case. Any other text, such
                // as "1", gives false.
                boolean kaipingKey = Boolean.parseBoolean(kaipingkeyStr);

                LogUtils.d("itlCd: " + itlCd + ", ntvCd: " + ntvCd + ", kaipingKey: " + kaipingKey);

                SPUtils.put("ITL_CD", itlCd);
                SPUtils.put("NTV_CD", ntvCd);
                SPUtils.put("kaiping_key", kaipingKey);

                // Updating the static fields lets the current process use the new values without
                // re-reading preferences.
                InterstitialAdHelper.mInterval = itlCd;
                ActivityTracker.kaipingkey = kaipingKey;

                try {
                    // The app version code is part of the key, so each app version reads its own
                    // auth entry.
                    String authStr = UMRemoteConfig.getInstance().getConfigValue("AUTH_" + AppUtils.getAppVersionCode() + "_bytedance_gromore");
                    // A missing entry becomes an empty object, so each opt call below returns its
                    // default.
                    if (authStr == null) authStr = "{}";
                    JSONObject obj = new JSONObject(authStr);

                    // The city list is stored as its JSON text, such as ["a","b"], or [] when absent.
                    String authCity = obj.optString("AUTH_CITY", "[]");
                    boolean showAntiAddictionTips = obj.optBoolean("SHOW_ANTI_ADDICTION_TIPS", false);
                    // optBoolean with no default returns false when the key is absent or is not a
                    // boolean.
                    boolean showSkipAuth = obj.optBoolean("SHOW_SKIP_AUTH"); // 是否显示跳转认证按钮

                    LogUtils.d("authCity: " + authCity + ", showAntiAddictionTips: " + showAntiAddictionTips + ", showSkipAuth: " + showSkipAuth);

                    SPUtils.put("AUTH_CITY", authCity);
                    SPUtils.put("SHOW_ANTI_ADDICTION_TIPS", showAntiAddictionTips);
                    SPUtils.put("SHOW_SKIP_AUTH", showSkipAuth);
                } catch (JSONException e) {
                    // On malformed JSON none of the three auth values is saved. The cooldowns and
                    // switch above were already stored.
                    e.printStackTrace();
                }
            }
        });
    }
}
