/*
 * Registers, at most once, lifecycle callbacks that keep a count of started activities, a count of
 * resumed ones and a weak reference to the last resumed activity. Resume and pause events go on to
 * Ranger and Turbo, and resumes also go to ActivityTracker. When the activity named by
 * AppUtils.getUnityActivityName is destroyed, banner and native ads are hidden. isInBackground and
 * getCurrentActivity read this shared state, so they only reflect real activity after startTrack
 * has run.
 */
package com.gallavik.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gallavik.XlabHelper;
import com.gallavik.promo.Ranger;
import com.gallavik.promo.Turbo;
import com.gallavik.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityLifecycleTracker {
    /**
     * Set on the first startTrack call so that the callbacks are never registered twice.
     */
    private static final AtomicBoolean tracking = new AtomicBoolean();
    /**
     * Started minus stopped activities. Zero means no activity is visible.
     */
    private static int activityReferences = 0;
    /**
     * Held weakly so the tracker does not keep a destroyed activity in memory.
     */
    private static WeakReference<Activity> currActivity;
    private static final AtomicInteger foregroundActivityCount = new AtomicInteger(0);

    public static void startTrack(Application application) {
        // getAndSet returns the old value. The first caller sees false and registers, and every
        // later call returns here.
        if (tracking.getAndSet(true)) return;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityReferences++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Replaced on every resume and never cleared on pause, so it can still point at a
                // paused activity.
                currActivity = new WeakReference<>(activity);

                foregroundActivityCount.incrementAndGet();

                Ranger.onResume(activity);
                Turbo.onResume(activity);

                // ActivityTracker acts only when the resumed activity is the launcher activity.
                ActivityTracker.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clamped at zero: a pause with no matching resume would take the count to -1, and
                // it is reset to 0.
                if (foregroundActivityCount.decrementAndGet() < 0) {
                    foregroundActivityCount.set(0);
                }

                Ranger.onPause(activity);
                Turbo.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityReferences--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Matched by class name, so any instance of that activity class triggers the ad
                // hiding.
                if (activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
                    XlabHelper.hideBannerAd();
                    XlabHelper.hideNativeAd();
                }
            }
        });
    }

    public static boolean isInBackground() {
        // Also true before any activity has started.
        return activityReferences == 0;
    }

    public static Activity getCurrentActivity() {
        // Null if no activity has resumed yet or the last one has been garbage-collected.
        return currActivity != null ? currActivity.get() : null;
    }
}
