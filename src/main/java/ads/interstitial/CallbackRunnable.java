/*
 * The actual show is handed to ActivityShowConsumer. The kind argument is not stored.
 */
package ads.interstitial;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.Optional;

import ads.manager.ActivityShowConsumer;
import ads.manager.ResumeAdsManagerImpl;

/**
 * Shows the resume ad on the activity, if it is still there, a moment after the loading dialog.
 */
public final class CallbackRunnable implements Runnable {
    public final ResumeAdsManagerImpl manager;
    public final SoftReference<Activity> activityRef;

    public CallbackRunnable(ResumeAdsManagerImpl manager, SoftReference<Activity> activityRef, int kind) {
        this.manager = manager;
        this.activityRef = activityRef;
    }

    @Override
    public void run() {
        // If the activity has been collected, the ref is empty and nothing is shown.
        Optional.ofNullable(activityRef.get()).ifPresent(new ActivityShowConsumer(manager, activityRef));
    }
}
