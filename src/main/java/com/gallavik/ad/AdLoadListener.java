/*
 * Load outcome callbacks; SplashAd delivers only the first of them.
 */
package com.gallavik.ad;

public interface AdLoadListener {
    void onLoaded();

    void onError(String errInfo);

    void onTimeout();
}
