/*
 * Posted with a delay; when it fires, it either shows the manager's current ad in the activity or
 * clears the manager's showing flag.
 */
package app.task;

import android.app.Activity;

import java.lang.ref.SoftReference;

import ads.manager.OpenAdsManager;

/**
 * Shows the splash full-screen ad once its short delay has passed. If the activity is gone, the
 * manager stops showing (the loading dialog closes with its activity).
 */
public final class DelayedRunnable implements Runnable {
    public final OpenAdsManager manager;
    public final SoftReference<Activity> activityRef;

    public DelayedRunnable(OpenAdsManager manager, SoftReference<Activity> activityRef, int kind) {
        this.manager = manager;
        this.activityRef = activityRef;
    }

    @Override
    public void run() {
        // The activity is held only softly and may have been collected; a null activity is handled
        // the same as a missing ad.
        Activity activity = activityRef.get();
        if (activity != null && manager.currentAd != null) {
            manager.currentAd.show(activity);
        } else {
            manager.isShowing = false;
        }
        activityRef.clear();
    }
}
