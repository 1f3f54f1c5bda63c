/* Stand-in for the Turbo conversion SDK (an attribution service): after init it logs page resumes and pauses. */
package com.bytedance.turbo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TurboAgent {
    private static String appId;

    public static void init(Context context, String appId) {
        TurboAgent.appId = appId;
    }

    public static void onResume(Activity activity) {
        if (appId != null) Log.d("TurboAgent", "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        if (appId != null) Log.d("TurboAgent", "onPause " + activity.getClass().getSimpleName());
    }
}
