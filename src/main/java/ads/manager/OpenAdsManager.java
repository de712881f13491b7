/*
 * Loads and shows one full-screen ad at a time, either an app-open ad or an interstitial. loadAd
 * fills currentAd through a chain of loaders and callbacks, with isLoading guarding against
 * overlapping loads. The chain runs interstitial floors then app-open, or the reverse when
 * load_open_splash_first is set. showAd shows currentAd behind a loading dialog and sets
 * isShowing; the dismiss or show-failure callbacks later clear both. loadAndShowOpenAds joins a
 * load to a show under a timeout.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdRevenueLogger;
import app.ads.AdsUtil;
import app.ads.FullScreenCallback;
import app.ads.LoadingAdsDialog;
import app.ads.loader.AdCallback;
import ads.nativead.ViewActionConsumer;
import app.ads2.AppConfig;
import tracking.AdState;
import app.task.DelayedRunnable;

import com.quaravex.eventlog.lib.data.AdsEvent;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

import java.lang.ref.SoftReference;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OpenAdsManager implements AdState {
    /**
     * The ad ready to show; set by the load callbacks, cleared by AdDismissRunnable and
     * ShowFailedCallback.
     */
    public AdWrapper currentAd = null;
    public Context context;
    public InterFloorsAdLoader floorsLoader;
    /**
     * True from the start of a load until a load callback resets it; while true, loadAd completes
     * callers without starting another load.
     */
    public boolean isLoading = false;
    public boolean isShowing = false;
    /**
     * Time in epoch ms when showAd last went ahead; loadAd will not load again until
     * time_interval_app_open ms have passed. It starts at 0, so the first check sees the whole
     * epoch time as elapsed.
     */
    public long lastShownTime;
    public OpenAdLoader openLoader;
    public String placement;

    public final void logAdEvent(String eventName, String adType, String adUnitId, double value, String currency) {
        AdsEvent event = new AdsEvent();
        event.setAdPlace(this.placement);
        event.setAdEvent(eventName);
        event.setAdUnitId(adUnitId);
        event.setAdRevenue(value);
        event.setCurrency(currency);
        event.setAdType(adType);
        event.track(this.context);
    }

    /**
     * Shows currentAd only if the activity still exists, the process is resumed, no ad is showing
     * and an ad is loaded. Each failed check completes the listener instead: through RETRY when
     * nothing is loaded, otherwise through CALL_CALLBACK.
     */
    public final void showAd(final SoftReference<Activity> softReference, final AdCallback listener) {
        if (softReference.get() != null) {
            // Only shows while the process lifecycle is at least resumed
            boolean isReady = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;

            if (isReady) {
                Context context = softReference.get().getApplicationContext();
                if (this.isShowing) {
                    Log.d("OpenOrInterAdsManager", "The app open ad is already showing.");
                    Optional.ofNullable(listener).ifPresent(CallbackConsumer.CALL_CALLBACK);
                    return;
                }

                boolean isLoaded = this.currentAd != null && this.currentAd.isLoaded();

                if (!isLoaded) {
                    Log.d("OpenOrInterAdsManager", "The app open ad is not ready yet.");
                    Optional.ofNullable(listener).ifPresent(ViewActionConsumer.RETRY);
                    return;
                }

                Log.d("OpenOrInterAdsManager", "Will show ad. " + listener);

                Activity activity = softReference.get();
                Dialog dialog = new LoadingAdsDialog(activity);
                try {
                    dialog.show();
                    AdsUtil.attachDialogToLifecycle(activity, dialog);
                } catch (Exception e) {
                    Log.e("OpenOrInterAdsManager", "showAdDialog: e " + e);
                }
                // Soft references let the dialog and activity be collected rather than kept alive
                // by the callbacks, so every user of them must handle get() returning null.
                final SoftReference dialogRef = new SoftReference(dialog);
                final AdWrapper adWrapper = this.currentAd;

                final String adType = adWrapper.getAdType();
                final String adUnitId = this.currentAd.getAdUnitId();
                // The dismiss and show-failure callbacks both clear currentAd, reset isShowing and
                // dismiss the dialog; AdLoadFailTask and AdEventTask receive the same type and
                // unit id.
                FullScreenContentCallback fullScreenContentCallback = new FullScreenCallback(
                        new AdDismissRunnable(this, adWrapper, listener, dialogRef),
                        new ShowFailedCallback(this, adWrapper, listener, adType, adUnitId, dialogRef),
                        new AdLoadFailTask(this, adType, adUnitId, 1),
                        new AdEventTask(this, adType, adUnitId, 0)
                );
                adWrapper.setFullScreenContentCallback(fullScreenContentCallback);

                // Set before the ad is shown, so a second showAd arriving during the delay is
                // turned away as already showing.
                this.isShowing = true;
                this.lastShownTime = System.currentTimeMillis();
                // Paid-listener setup is best effort: any exception is swallowed and the ad is
                // shown anyway.
                try {
                    String adapter = AdRevenueLogger.getMediationAdapterName(this.currentAd);
                    if (this.currentAd.isLoaded()) {
                        ResponseInfo responseInfo = this.currentAd.getResponseInfo();
                        this.currentAd.setPaidEventListener(new OpenOrInterPaidListener(this, responseInfo, context, adUnitId, adapter, adType));
                    }
                } catch (Exception e2) {
                }

                // Interstitials return 800 and are shown later through DelayedRunnable. App-open
                // ads return 0, show at once, and then the activity reference is cleared.
                if (this.currentAd.getDelay() > 0) {
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper).postDelayed(new DelayedRunnable(this, softReference, 1), this.currentAd.getDelay());
                } else {
                    this.currentAd.show(softReference.get());
                    softReference.clear();
                }
                return;
            }
        }

        Optional.ofNullable(listener).ifPresent(CallbackConsumer.CALL_CALLBACK);
    }

    @Override
    public final void loadAd(@NonNull AdCallback listener) {
        Log.d("OpenOrInterAdsManager", "load ads ");
        if (this.currentAd != null && this.currentAd.isLoaded()) {
            listener.onComplete();
            return;
        }

        long openTimeInterval = AppConfig.getInstance().getLong("time_interval_app_open", 30000);
        long currentTime = System.currentTimeMillis();
        // abs keeps the gap positive if the clock moved backwards: lastShownTime 100,000 and now
        // 70,000 give 30,000, which meets the default interval.
        long timeSinceLastShown = Math.abs(currentTime - this.lastShownTime);

        if (timeSinceLastShown >= openTimeInterval) {
            // A load is already running: this caller completes at once without an ad, while the
            // running load keeps its own callback.
            if (this.isLoading) {
                listener.onComplete();
                return;
            }
            this.isLoading = true;
            long startTime = System.currentTimeMillis();

            boolean loadOpenSplashFirst = AppConfig.getInstance().getBoolean("load_open_splash_first");

            if (loadOpenSplashFirst) {
                OpenAdLoader priorityLoader = this.openLoader;
                priorityLoader.source = this.placement;
                priorityLoader.loadAds(new AppOpenFallbackCallback(this, listener));
            } else {
                InterFloorsAdLoader priorityLoader = this.floorsLoader;
                priorityLoader.source = this.placement;
                priorityLoader.loadAds(new FloorLoadCallback(this, startTime, listener));
            }
        } else {
            // Inside the interval, onComplete still runs but no ad is loaded.
            Log.d("OpenOrInterAdsManager", "The app open ad smaller time open interval.");
            listener.onComplete();
        }
    }

    @Override
    public final void showOpenAds(@NonNull Activity activity, @NonNull AdCallback listener) {
        Log.d("OpenOrInterAdsManager", "showOpenAds: " + listener);
        showAd(new SoftReference(activity), listener);
    }

    @Override
    public final boolean isAdShowing() {
        return isShowing;
    }

    @Override
    public final void loadAndShowOpenAds(@NonNull Activity activity, @NonNull final AdCallback callback) {
        Log.d("OpenOrInterAdsManager", "loadAndShowOpenAds: ");

        final SoftReference softReference = new SoftReference(activity);

        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler();
        final AtomicBoolean done = new AtomicBoolean(false);
        long timeoutDelay = AppConfig.getInstance().getLong("splash_delay_time_interval", 15000);

        // The timeout task gets the shared flag and the caller's callback and runs after
        // splash_delay_time_interval, 15,000 ms by default. ShowOnceCallback removes it from the
        // handler if the load completes first.
        handler.postDelayed(new AdCallbackTask(done, callback, 1), timeoutDelay);
        loadAd(new ShowOnceCallback(this, done, handler, softReference, callback));
    }

    public final void dismissDialog(LoadingAdsDialog dialog) {
        // Only a dialog that is still showing is dismissed; a failure to dismiss is logged and
        // ignored.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("OpenOrInterAdsManager", "dismissAdDialog: e " + e);
            }
        }
    }

    public final void logSimpleEvent(String eventName, String adType, String adUnitId) {
        logAdEvent(eventName, adType, adUnitId, 0.0d, "");
    }
}
