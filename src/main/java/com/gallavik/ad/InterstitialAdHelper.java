/*
 * Shows the interstitial unit full screen at most once per mInterval seconds, timed on the
 * elapsed-realtime clock.
 */
package com.gallavik.ad;

import android.os.SystemClock;

import com.gallavik.utils.SPUtils;

public class InterstitialAdHelper {
    /** Seconds between two interstitials (ITL_CD). */
    public static int mInterval = SPUtils.getInt("ITL_CD", 60);
    private static final AdSlot slot = new AdSlot("YOUR_INTERSTITIAL_AD_UNIT_ID");
    private static long lastShown;

    public static void loadAd() {
        slot.load();
    }

    public static void showAd() {
        long now = SystemClock.elapsedRealtime();
        // Zero means never shown; with 60, a call 59 s after a show returns, one at 60 s passes.
        if (lastShown != 0 && now - lastShown < mInterval * 1000L) return;
        // Only a successful show starts the wait.
        if (slot.show(null, null)) lastShown = now;
    }
}
