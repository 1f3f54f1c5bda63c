/*
 * Thin wrapper over AppLog: init with the configured Ranger app id, then forward activity resumes
 * and pauses to it.
 */
package com.gallavik.promo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.gallavik.Config;

public class Ranger {
    public static void init(Context context) {
        AppLog.init(context, Config.RANGER_APP_ID);
    }

    public static void onResume(Activity activity) {
        AppLog.onResume(activity);
    }

    public static void onPause(Activity activity) {
        AppLog.onPause(activity);
    }
}
