/*
 * Static entry points the game uses to show and hide banner, native, interstitial and reward-video
 * ads. Each call posts to ThreadUtils' main-looper handler with zero delay, so the ad helper runs
 * after the current main-thread message, not inline, even when called on the UI thread.
 */
package com.gallavik;

import com.gallavik.ad.AdShowListener;
import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.gallavik.utils.ThreadUtils;

/** The game calls from its own thread: each call runs on the UI thread. */
public class XlabHelper {
    /**
     * pos 1 puts the banner at the top, any other value at the bottom.
     */
    public static void showBannerAd(int pos) {
        ThreadUtils.runOnUiThreadDelayed(() -> BannerAdHelper.showAd(pos), 0);
    }

    public static void hideBannerAd() {
        ThreadUtils.runOnUiThreadDelayed(BannerAdHelper::hideAd, 0);
    }

    public static void showNativeAd(int pos) {
        ThreadUtils.runOnUiThreadDelayed(() -> NativeAdHelper.showAd(pos), 0);
    }

    public static void hideNativeAd() {
        ThreadUtils.runOnUiThreadDelayed(NativeAdHelper::hideAd, 0);
    }

    public static void showInterstitialAd() {
        ThreadUtils.runOnUiThreadDelayed(InterstitialAdHelper::showAd, 0);
    }

    public static void showRewardVideoAd(AdShowListener listener) {
        ThreadUtils.runOnUiThreadDelayed(() -> RewardVideoAdHelper.showAd(listener), 0);
    }
}
