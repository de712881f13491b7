package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaravex.eventlog.lib.data.AdsEvent;
import com.google.android.gms.ads.ResponseInfo;

import app.ads.AdRevenueLogger;
import app.ads.AdsUtil;
import app.ads.FullScreenCallback;
import app.ads.LoadingAdsDialog;
import app.ads.RunOrCallConsumer;
import tracking.AdState;
import app.ads.loader.AdCallback;
import app.ads2.AppConfig;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OpenAdsManagerImpl implements AdState {
    public Context context;
    /**
     * Current ad; OpenAdLoadListener sets it, and the show, dismiss and show-fail callbacks null
     * it.
     */
    public AdWrapper appOpenAd = null;
    public OpenAdLoader adLoader;
    public String adPlacement;
    /**
     * Stamped when a show starts; loadAd uses it to space ads apart.
     */
    public long lastShowTime;
    /**
     * True from the start of a show until dismissal or show failure.
     */
    public boolean showing = false;

    public final void logEvent(String eventName, String adUnitId) {
        logEventWithValue(eventName, adUnitId, 0.0d, "");
    }

    /**
     * Plain events pass a revenue of 0.0 and an empty currency. Tracking uses the context stored
     * by initLoader, so initLoader must run first.
     */
    public final void logEventWithValue(String eventName, String adUnitId, double revenue, String currency) {
        AdsEvent event = new AdsEvent();
        event.setAdPlace(this.adPlacement);
        event.setAdEvent(eventName);
        event.setAdUnitId(adUnitId);
        event.setCurrency(currency);
        event.setAdRevenue(revenue);
        event.setAdType("openAd");
        event.track(this.context);
    }

    public final void showAd(SoftReference<Activity> reference, AdCallback callback) {
        // A cleared reference ends the call at once, and the callback is told the call is done.
        if (reference.get() == null) {
            Optional.ofNullable(callback).ifPresent(CallbackConsumer.CALL_CALLBACK);
            return;
        }
        Context applicationContext = reference.get().getApplicationContext();
        if (this.showing) {
            Log.d("OpenAdsManagerImpl", "The app open ad is already showing.");
            Optional.ofNullable(callback).ifPresent(RunOrCallConsumer.CALL_LISTENER);
            return;
        }
        // Without a loaded ad, the caller's callback completes at once.
        if (!(this.appOpenAd != null && this.appOpenAd.isLoaded())) {
            Log.d("OpenAdsManagerImpl", "The app open ad is not ready yet.");
            Optional.ofNullable(callback).ifPresent(AdCallback::onComplete);
            return;
        }
        Log.d("OpenAdsManagerImpl", "Will show ad. " + callback);
        Activity activity = reference.get();
        Dialog dialog = new LoadingAdsDialog(activity);
        // The dialog is best-effort: if showing it throws, the error is logged and the ad is still
        // shown.
        try {
            dialog.show();
            AdsUtil.attachDialogToLifecycle(activity, dialog);
        } catch (Exception e) {
            Log.e("OpenAdsManagerImpl", "showAdDialog: e " + e);
        }
        SoftReference dialogRef = new SoftReference(dialog);
        AdWrapper adForId = this.appOpenAd;
        String adUnitId = adForId.getAdUnitId();
        AdWrapper wrapper = this.appOpenAd;
        // All four callbacks capture this ad and its unit id now, so they act on the ad being
        // shown even after appOpenAd is reassigned.
        OpenDismissTask dismissTask = new OpenDismissTask(this, adForId, callback, dialogRef);
        OpenShowFailListener showFailListener = new OpenShowFailListener(this, adForId, callback, adUnitId, dialogRef);
        AdCallbackTask showTask = new AdCallbackTask(this, adUnitId, 0);
        AdClickTask clickTask = new AdClickTask(this, adUnitId, 0);
        wrapper.setFullScreenContentCallback(new FullScreenCallback(dismissTask, showFailListener, showTask, clickTask));
        // Set before show so a showAd arriving from a callback sees the ad as busy.
        this.showing = true;
        this.lastShowTime = System.currentTimeMillis();
        // Paid-event wiring is optional; any failure reading the adapter name or response info is
        // swallowed, and the show goes on.
        try {
            String adapterName = AdRevenueLogger.getMediationAdapterName(this.appOpenAd);
            ResponseInfo info = this.appOpenAd.getResponseInfo();
            String adType = this.appOpenAd.getAdType();
            this.appOpenAd.setPaidEventListener(new OpenAdPaidListener(this, info, applicationContext, adUnitId, adapterName, adType));
        } catch (Exception e) {
            // ignored
        }
        this.appOpenAd.show(reference.get());
        // Clearing the reference stops it holding the activity once the ad is shown.
        reference.clear();
    }

    public final void dismissAdDialog(LoadingAdsDialog dialog) {
        // Only a non-null dialog that is still on screen is dismissed, and a failing dismiss is
        // logged rather than thrown.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("OpenAdsManagerImpl", "dismissAdDialog: e " + e);
            }
        }
    }

    public final void initLoader(@NonNull Context context, @NonNull String adUnitId, @NonNull String configKey) {
        this.context = context;
        // The loader gets a one-element list holding adUnitId.
        this.adLoader = new OpenAdLoader(context, List.of(adUnitId));
    }

    @Override
    public final void loadAd(@NonNull AdCallback callback) {
        Log.d("OpenAdsManagerImpl", "load ads ");
        if (this.appOpenAd != null && this.appOpenAd.isLoaded()) {
            callback.onComplete();
            return;
        }
        // Example: with the default 30000 ms gap, a load 10000 ms after the last show sees 10000 <
        // 30000 and completes without loading. Math.abs also treats a lastShowTime ahead of the
        // clock as recent.
        if (Math.abs(System.currentTimeMillis() - this.lastShowTime) < AppConfig.getInstance().getLong("time_interval_app_open", 30000L)) {
            Log.d("OpenAdsManagerImpl", "The app open ad smaller time open interval.");
            callback.onComplete();
            return;
        }
        this.adLoader.source = this.adPlacement;
        this.adLoader.loadAds(new OpenAdLoadListener(this, callback));
    }

    @Override
    public final boolean isAdShowing() {
        return this.showing;
    }

    @Override
    public final void loadAndShowOpenAds(@NonNull Activity activity, @NonNull AdCallback callback) {
        Log.d("OpenAdsManagerImpl", "loadAndShowOpenAds: ");
        // Whichever of the timeout task and the load callback first sets loaded wins. The timeout
        // only completes the callback, while the load path cancels the timeout and shows the ad.
        // The delay defaults to 15000 ms.
        final SoftReference activityRef = new SoftReference(activity);
        Handler handler = new Handler();
        AtomicBoolean loaded = new AtomicBoolean(false);
        handler.postDelayed(new AdOnceTask(loaded, callback, 0), AppConfig.getInstance().getLong("splash_delay_time_interval", 15000L));
        loadAd(new OpenAdTimeoutCallback(this, loaded, handler, activityRef, callback));
    }

    @Override
    public final void showOpenAds(@NonNull Activity activity, @NonNull AdCallback callback) {
        Log.d("OpenAdsManagerImpl", "showOpenAds: " + callback);
        showAd(new SoftReference(activity), callback);
    }
}
