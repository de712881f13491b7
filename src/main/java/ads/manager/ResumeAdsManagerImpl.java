package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quaravex.eventlog.lib.data.AdsEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdsUtil;
import app.ads.AppOpenLoadCallback;
import app.ads.FullScreenCallback;
import app.ads.LoadingAdsDialog;
import app.ads.PrefsListLoader;
import tracking.AdTracker;
import app.ads.loader.AdHolder;
import app.ads.show.ShowAdRunnable;
import ads.interstitial.CallbackRunnable;
import app.ads2.AppConfig;
import app.ads2.InterstitialManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class ResumeAdsManagerImpl implements AdTracker {
    /**
     * Ad unit ids, tried in order from index 0.
     */
    public final ArrayList adUnitIds = new ArrayList();
    /**
     * Class names of activities that never get resume ads, preloads or tracking as current
     * activity.
     */
    public final HashSet excludedActivities = new HashSet();
    public Context context;
    /**
     * markExternalLaunch sets this, and the next onMoveToForeground consumes it.
     */
    public boolean skipNextResume;
    public Activity currentActivity;
    public String configKey;
    public AppOpenAd appOpenAd = null;
    /**
     * True while one AppOpenAd.load is in flight; it blocks further loads.
     */
    public boolean loading = false;
    public boolean showing = false;
    /**
     * Time of the last successful load, used to expire the ad.
     */
    public long loadTime = 0L;
    public long lastShowTime = 0L;

    public final void logEvent(String eventName, String adUnitId) {
        logEventWithValue(eventName, adUnitId, 0.0d, "");
    }

    public final void logEventWithValue(String eventName, String adUnitId, double revenue, String currency) {
        AdsEvent event = new AdsEvent();
        // Every event from this manager uses the fixed placement resume.
        event.setAdPlace("resume");
        event.setAdEvent(eventName);
        event.setAdUnitId(adUnitId);
        event.setCurrency(currency);
        event.setAdRevenue(revenue);
        event.setAdType("openAd");
        event.track(this.context);
    }

    public final boolean isResumeAdsEnabled() {
        return !AppConfig.getInstance().getBoolean("disable_ads_resume");
    }

    public final void loadAdFromList(Context context, List<String> adUnitIds, int index) {
        // An index past the end, an ad that is still fresh or a load already running ends the call
        // without loading.
        if (index >= adUnitIds.size()) {
            return;
        }
        if (isAdAvailable() || this.loading) {
            return;
        }
        this.loading = true;
        final AdRequest request = new AdRequest.Builder().build();
        final String adUnitId = adUnitIds.get(index);
        logEvent("ad_start_load", adUnitId);
        // ResumeAdLoadListener handles success; the other handler, RetryLoadRunnable, is given the
        // same list and index.
        AppOpenAd.load(context, adUnitId, request, 1, new AppOpenLoadCallback(new ResumeAdLoadListener(this, adUnitId), new RetryLoadRunnable(this, adUnitId, context, adUnitIds, index)));
    }

    public final boolean isAdAvailable() {
        // An ad counts as available for 14400000 ms, four hours, after loadTime. For example, one
        // loaded five hours ago fails the check and is loaded again on the next foreground.
        return this.appOpenAd != null && System.currentTimeMillis() - this.loadTime < 14400000;
    }

    @Override
    public final boolean isAdShowing() {
        return this.showing;
    }

    @Override
    public final void onActivityDestroyed() {
        this.currentActivity = null;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        // Resume also starts a preload, unless the activity is excluded or config disables resume
        // ads.
        if (this.excludedActivities.contains(activity.getClass().getName()) || !isResumeAdsEnabled()) {
            return;
        }
        this.currentActivity = activity;
        List<String> adUnitIds;
        // Before InterstitialManager is initialized, the id list is read from config through
        // PrefsListLoader with configKey.
        if (InterstitialManager.getInstance().initialized) {
            adUnitIds = this.adUnitIds;
        } else {
            adUnitIds = PrefsListLoader.getStringList(AppConfig.getInstance(), this.configKey, this.adUnitIds);
        }
        loadAdFromList(this.context, adUnitIds, 0);
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        if (this.excludedActivities.contains(activity.getClass().getName())) {
            return;
        }
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped() {
        this.currentActivity = null;
    }

    @Override
    public final void onMoveToForeground() {
        Log.d("ResumeAdsManagerImpl", "onMoveToForeground: ");
        // A skip set by markExternalLaunch covers exactly one foreground event.
        if (this.skipNextResume) {
            this.skipNextResume = false;
            return;
        }
        Activity activity = this.currentActivity;
        if (activity == null) {
            return;
        }
        InterstitialManager instance = InterstitialManager.getInstance();
        // Throws if the interstitial manager has no constructorFactory.
        Objects.requireNonNull(instance.constructorFactory);
        // only while no other ad is busy and the process is at least started
        if (!instance.adCache.values().stream().anyMatch(AdHolder::isAdShowing) && !this.skipNextResume && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0 && !this.excludedActivities.contains(this.currentActivity.getClass().getName())) {
            final Context applicationContext = this.currentActivity.getApplicationContext();
            final Activity activity2 = this.currentActivity;
            if (!this.showing) {
                // Without a fresh ad nothing is shown now; a load starts for the next foreground
                // instead.
                if (!isAdAvailable()) {
                    Log.d("ResumeAdsManagerImpl", "The app open ad is not ready yet.");
                    if (isResumeAdsEnabled()) {
                        loadAdFromList(applicationContext, InterstitialManager.getInstance().initialized ? this.adUnitIds : PrefsListLoader.getStringList(AppConfig.getInstance(), this.configKey, this.adUnitIds), 0);
                        return;
                    }
                    return;
                }
                // Example: with the default 30000 ms gap, returning 20000 ms after the last show
                // gives 20000 < 30000, so no ad is shown.
                if (Math.abs(System.currentTimeMillis() - this.lastShowTime) < AppConfig.getInstance().getLong("time_interval_app_resume", 30000L)) {
                    Log.d("ResumeAdsManagerImpl", "The app open ad smaller time open interval.");
                    return;
                }
                Log.d("ResumeAdsManagerImpl", "Will show ad.");
                Dialog dialog;
                try {
                    dialog = new LoadingAdsDialog(activity2);
                    dialog.setCancelable(false);
                    dialog.show();
                    AdsUtil.attachDialogToLifecycle(activity2, dialog);
                } catch (Exception e) {
                    Log.e("ResumeAdsManagerImpl", "showAdIfAvailable: ", e);
                    // If the dialog cannot be shown, dialogRef holds null and the ad still
                    // proceeds.
                    dialog = null;
                }
                final Dialog finalDialog = dialog;
                // activityRef holds the activity; dialogRef holds the dialog, the one the callbacks
                // close.
                final SoftReference activityRef = new SoftReference(activity2);
                final SoftReference dialogRef = new SoftReference(finalDialog);
                final String adUnitId = this.appOpenAd.getAdUnitId();
                this.appOpenAd.setFullScreenContentCallback(new FullScreenCallback(new ShowAdRunnable(this, applicationContext, dialogRef, 1), new ResumeShowFailListener(this, adUnitId, dialogRef), new TaskRunnable(this, dialogRef, adUnitId, 0), new AdOnceTask(this, adUnitId, 1)));
                // showing and lastShowTime are set before the delayed task runs, so another
                // foreground event in the 200 ms gap stops at the showing check.
                this.showing = true;
                this.lastShowTime = System.currentTimeMillis();
                try {
                    AppOpenAd appOpenAd = this.appOpenAd;
                    String mediationAdapterName = "Unknow";
                    // Falls back to Unknow when the response info gives no adapter name or throws.
                    try {
                        mediationAdapterName = appOpenAd.getResponseInfo().getMediationAdapterClassName();
                    } catch (Exception e2) {
                        // intentionally ignore
                    }
                    final ResponseInfo responseInfo = this.appOpenAd.getResponseInfo();
                    this.appOpenAd.setOnPaidEventListener(new AppOpenPaidListener(this, responseInfo, applicationContext, adUnitId, mediationAdapterName));
                } catch (Exception e3) {
                }
                // CallbackRunnable gets the activity reference after 200 ms, on the looper of the
                // thread calling this method.
                new Handler().postDelayed(new CallbackRunnable(this, activityRef, 1), 200L);
            } else {
                Log.d("ResumeAdsManagerImpl", "The app open ad is already showing.");
            }
        }
    }

    @Override
    public final void markExternalLaunch() {
        this.skipNextResume = true;
    }
}
