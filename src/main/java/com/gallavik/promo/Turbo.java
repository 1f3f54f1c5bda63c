/*
 * Thin wrapper over TurboAgent: init with the configured Turbo app id, then forward activity
 * resumes and pauses to it.
 */
package com.gallavik.promo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.turbo.TurboAgent;
import com.gallavik.Config;

public class Turbo {
    public static void init(Context context) {
        TurboAgent.init(context, Config.TURBO_APP_ID);
    }

    public static void onResume(Activity activity) {
        TurboAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        TurboAgent.onPause(activity);
    }
}
