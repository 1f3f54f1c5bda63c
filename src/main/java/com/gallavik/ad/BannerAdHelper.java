package com.gallavik.ad;

public class BannerAdHelper {
    private static final AdSlot slot = new AdSlot("YOUR_BANNER_AD_UNIT_ID");

    public static void loadAd() {
        slot.load();
    }

    /** Falls back to the second banner when this one has not loaded. */
    public static void showAd(int pos) {
        if (!slot.show(pos)) BannerAdHelper2.slot.show(pos);
    }

    public static void hideAd() {
        slot.hide();
        BannerAdHelper2.slot.hide();
    }
}
