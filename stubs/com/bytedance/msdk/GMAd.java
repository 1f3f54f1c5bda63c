/*
 * Stand-in for the GroMore ad SDK (an ad service): loads answer on the main looper, an ad shows
 * as a solid placeholder with the word AD, and a tap on it reports the reward, then closes it.
 */
package com.bytedance.msdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public class GMAd {
    private final String unitId;
    private TextView view;

    private GMAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, Consumer<GMAd> onLoaded, Consumer<String> onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId.isEmpty()) onError.accept("empty unit id");
            else onLoaded.accept(new GMAd(unitId));
        });
    }

    public void show(Activity activity, ViewGroup container, Runnable onShown, Runnable onReward, Runnable onClose) {
        view = new TextView(activity);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.HSVToColor(new float[]{Math.floorMod(unitId.hashCode(), 360), 1, 0.5f})); // a hue per unit
        view.setOnClickListener(v -> {
            onReward.run();
            destroy();
            onClose.run();
        });
        if (container == null) container = activity.findViewById(android.R.id.content);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShown.run();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}
