/*
 * Typed access to the app's private SharedPreferences file named xlab, looked up through
 * Xlab.getApp on each call.
 */
package com.gallavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallavik.Xlab;

public class SPUtils {
    private static SharedPreferences prefs() {
        return Xlab.getApp().getSharedPreferences("xlab", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Integers and booleans keep their type; anything else, null included, is stored as its
        // String.valueOf text.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes to disk in the background, but reads see the new value at once.
        editor.apply();
    }
}
