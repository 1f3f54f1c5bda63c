/* Stand-in for the Rangers AppLog SDK (an attribution service): after init it logs page resumes and pauses. */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLog {
    private static String appId;

    public static void init(Context context, String appId) {
        AppLog.appId = appId;
    }

    public static void onResume(Activity activity) {
        if (appId != null) Log.d("AppLog", "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        if (appId != null) Log.d("AppLog", "onPause " + activity.getClass().getSimpleName());
    }
}
