/*
 * Races the load against a remote-configured timeout, and whichever finishes first ends the splash
 * step.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.loader.AdCallback;
import app.ads2.AppConfig;

/**
 * The splash interstitial: showInterstitial loads (unless preloaded) and shows it; a load slower
 * than splash_delay_time_interval gives up and the splash moves on.
 */
public final class InterShowManagerImpl extends BaseInterManager {
    public InterShowManagerImpl() {
        super(true);
    }

    @Override
    public void showInterstitial(Activity activity, AdCallback callback) {
        // Only the first of the timeout and the load result wins the compare-and-set. For example,
        // a load done in 3 s shows the ad. A load still running at 15 s loses the race; its ad
        // still lands in the slot through loadAd but is not shown here.
        AtomicBoolean done = new AtomicBoolean(false);
        // Soft, so the pending timeout does not keep the activity alive; a cleared ref makes show
        // complete without showing.
        SoftReference<Activity> activityRef = new SoftReference<>(activity);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (done.compareAndSet(false, true)) {
                callback.onComplete();
                activityRef.clear();
            }
        }, AppConfig.getInstance().getLong("splash_delay_time_interval", 15000L));
        loadAd(() -> {
            if (done.compareAndSet(false, true)) {
                // The handler is local, so this removes only the pending timeout.
                handler.removeCallbacksAndMessages(null);
                show(activityRef.get(), false, callback);
                activityRef.clear();
            }
        });
    }
}
