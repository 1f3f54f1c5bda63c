/*
 * Application subclass that stores itself in a static field for code without a Context, then in
 * onCreate pre-initialises Umeng and starts activity tracking. Full Umeng, Ranger and Turbo setup
 * and the launch event are separate static calls.
 */
package com.gallavik;

import android.app.Application;
import android.content.Context;

import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.internal.Umeng;
import com.gallavik.promo.Ranger;
import com.gallavik.promo.Turbo;
import com.umeng.analytics.MobclickAgent;

public class Xlab extends Application {
    private static Xlab app;

    public static Xlab getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getApp returns null until this line runs.
        app = this;
        Umeng.preInit(this);
        ActivityLifecycleTracker.startTrack(this);
    }

    public static void initUmeng(Context context) {
        Umeng.init(context);
    }

    public static void initRanger(Context context) {
        Ranger.init(context);
    }

    public static void initTurbo(Context context) {
        Turbo.init(context);
    }

    public static void initEvent(Context context) {
        MobclickAgent.onEvent(context, "launch");
    }
}
