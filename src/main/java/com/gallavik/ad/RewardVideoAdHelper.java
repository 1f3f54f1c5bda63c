/*
 * Shows the reward-video unit full screen; the listener hears reward, close, or that none was
 * loaded.
 */
package com.gallavik.ad;

public class RewardVideoAdHelper {
    private static final AdSlot slot = new AdSlot("YOUR_REWARD_VIDEO_AD_UNIT_ID");

    public static void loadAd() {
        slot.load();
    }

    public static void showAd(AdShowListener listener) {
        slot.show(null, listener);
    }
}
