/*
 * Writes debug lines under the single tag Xlab.
 */
package com.gallavik.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("Xlab", msg);
    }
}
