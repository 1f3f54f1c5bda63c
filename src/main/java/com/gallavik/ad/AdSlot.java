package com.gallavik.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.GMAd;
import com.gallavik.Xlab;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.LogUtils;

/** One ad unit: shows the loaded ad once, loads the next after its close or hide. */
class AdSlot {
    private final String unitId;
    private GMAd loaded, shown;
    private ViewGroup container;

    AdSlot(String unitId) {
        this.unitId = unitId;
    }

    void load() {
        if (loaded == null)
            GMAd.load(Xlab.getApp(), unitId, ad -> loaded = ad, error -> LogUtils.d(unitId + ": " + error));
    }

    /** In the current activity, pos 1 at the top, else at the bottom. */
    boolean show(int pos) {
        if (shown != null) return true;
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (loaded == null || activity == null) return show(null, null); // loads, shows nothing
        container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200, pos == 1 ? Gravity.TOP : Gravity.BOTTOM));
        return show(container, null);
    }

    /** In the container, or over the whole screen. False when none is loaded. */
    boolean show(ViewGroup container, AdShowListener listener) {
        AdShowListener l = listener != null ? listener : new AdShowListener() {
        };
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (loaded == null || activity == null) {
            load();
            l.onError("no ad loaded");
            return false;
        }
        shown = loaded;
        loaded = null;
        shown.show(activity, container, l::onShown, l::onRewarded, () -> {
            hide();
            l.onClose();
        });
        return true;
    }

    void hide() {
        if (shown != null) shown.destroy();
        if (container != null) ((ViewGroup) container.getParent()).removeView(container);
        shown = null;
        container = null;
        load();
    }
}
