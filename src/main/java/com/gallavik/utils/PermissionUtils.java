/*
 * Requests runtime permissions through a headless XlabFragment and reports a single boolean to the
 * callback.
 */
package com.gallavik.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {
    /** Answers at once when all are granted already. */
    public static void request(Activity activity, String[] permissions, XlabFragment.RequestPermissionsCallback callback) {
        // One missing permission is enough to ask for the whole array again, so the answer covers
        // all of them.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                XlabFragment fragment = new XlabFragment();
                fragment.permissions = permissions;
                fragment.callback = callback;
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state.
                activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
                return;
            }
        }
        // Reached only when every permission is granted; the callback then runs before request
        // returns.
        callback.onRequestPermissionsResult(true);
    }
}
