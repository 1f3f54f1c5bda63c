/*
 * Backup banner slot that BannerAdHelper shows and hides alongside its own.
 */
package com.gallavik.ad;

public class BannerAdHelper2 {
    static final AdSlot slot = new AdSlot("YOUR_BANNER_AD_UNIT_ID_2");

    public static void loadAd() {
        slot.load();
    }
}
