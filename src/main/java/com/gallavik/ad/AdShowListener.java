/*
 * Show-time callbacks with empty defaults, so callers override only what they need.
 */
package com.gallavik.ad;

public interface AdShowListener {
    default void onShown() {
    }

    default void onError(String errInfo) {
    }

    default void onRewarded() {
    }

    default void onClose() {
    }
}
