/*
 * One native ad slot shown in the current activity, at the top for pos 1, else at the bottom.
 */
package com.gallavik.ad;

public class NativeAdHelper {
    private static final AdSlot slot = new AdSlot("YOUR_NATIVE_AD_UNIT_ID");

    public static void loadAd() {
        slot.load();
    }

    public static void showAd(int pos) {
        slot.show(pos);
    }

    public static void hideAd() {
        slot.hide();
    }
}
