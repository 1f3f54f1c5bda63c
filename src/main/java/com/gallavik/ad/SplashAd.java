/*
 * Loads a splash ad and shows it at once in the given container, racing the load against a timer
 * posted to the main looper. The flag shared by the timer and both load callbacks lets only the
 * first outcome through.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.GMAd;

public class SplashAd {
    /**
     * Never reset, so one instance serves one load.
     */
    private boolean answered;

    /** Only the first of loaded, error and a 3 s timeout is reported. */
    public void loadAndShowAd(Activity activity, String unitId, ViewGroup container,
                              AdLoadListener loadListener, AdShowListener showListener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!answered) loadListener.onTimeout();
            answered = true;
        }, 3000);
        GMAd.load(activity, unitId, ad -> {
            // A load arriving after the timeout is neither reported nor shown.
            if (answered) return;
            answered = true;
            loadListener.onLoaded();
            ad.show(activity, container, showListener::onShown, showListener::onRewarded, showListener::onClose);
        }, error -> {
            if (!answered) loadListener.onError(error);
            answered = true;
        });
    }
}
