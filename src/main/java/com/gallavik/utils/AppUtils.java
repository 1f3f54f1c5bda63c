/*
 * Reads package facts through Xlab.getApp, so calls need the Application's onCreate to have run.
 */
package com.gallavik.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.gallavik.Xlab;

public class AppUtils {
    public static String getLauncherActivityName() {
        Context context = Xlab.getApp();
        // Needs a launcher entry in the manifest: getLaunchIntentForPackage returns null otherwise
        // and the chained call throws.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .getComponent().getClassName();
    }

    public static String getUnityActivityName() {
        return "com.unity3d.player.UnityPlayerActivity";
    }

    public static int getAppVersionCode() {
        Context context = Xlab.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package lookup fails.
            return 0;
        }
    }
}
