/*
 * Keeps an app open ad loaded ahead of time and shows it on the ON_START lifecycle event. Activity
 * callbacks point activityRef at the latest started or resumed activity. A resume outside the
 * splash screen and AdActivity starts a fetch, and onStop starts one too. onResume runs a chain of
 * guards, then either shows the cached ad through ShowResumeAdRunnable after a loading dialog and
 * an 800 ms delay, or fetches when none is ready. appOpenAd, loadTime and isLoadingAd are the
 * shared state that lets only one request run at a time and expires stale ads.
 */
package com.ads.control.ads.openAds;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;

import java.lang.ref.WeakReference;

import analytics.AdEventLogger;

import config.AdsConfig;

import dialogs.LoadingDialog;

import r6.e;
import r6.k_2;

import resume.AdShowState;
import resume.AppOpenAdListener;
import resume.ResumeAdPolicy;
import resume.ShowResumeAdRunnable;

import t6.a_2;

/**
 * Preloads the app open ad so it can be shown when the app returns to the foreground.
 */
public class AppLoadResumeManager extends AppResumeManager {

    private static final String LOG_TAG = "AppLoadResumeManager";

    /**
     * Check if ad exists and can be shown.
     */
    @Override
    public final boolean isAdAvailable() {
        // An ad counts as available for under four hours: 4 × 3,600,000 = 14,400,000 ms. One
        // loaded 3 hours ago (10,800,000 ms) passes and one loaded 5 hours ago fails; while
        // loadTime is still 0 the difference is the whole clock value and the check fails.
        long dateDifference = System.currentTimeMillis() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        boolean wasLoadTimeLessThanNHoursAgo =
                dateDifference < (numMilliSecondsPerHour * 4);
        Log.d(LOG_TAG, "isAdAvailable: " + wasLoadTimeLessThanNHoursAgo + " " + (appOpenAd != null));
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
    }

    /**
     * Request an ad.
     */
    public final void fetchAd() {
        Log.d(LOG_TAG, "fetchAd");

        // Returns early while a fresh ad is cached or a request is outstanding, so repeated start,
        // resume and stop events don't stack requests.
        if (isAdAvailable() || isLoadingAd) {
            return;
        }
        if (activityRef != null) {
            AdsConfig.getInstance();
        }

        a_2.a_3 loadCallback =
                new a_2.a_3() {
                    @Override
                    public final void u(Object ad) {
                        // Called when an app open ad has loaded.
                        a_2 loadedAd = (a_2) ad;
                        Log.d(LOG_TAG, "onAppOpenAdLoaded");
                        // Stores the ad and stamps loadTime for isAdAvailable's expiry; clearing
                        // isLoadingAd lets the next fetch run.
                        appOpenAd = loadedAd;
                        // Here "this" is the anonymous load callback, not the manager; it and the
                        // loaded ad go to AppOpenAdListener.
                        appOpenAd.e(new AppOpenAdListener(this, loadedAd));
                        isLoadingAd = false;
                        loadTime = System.currentTimeMillis();
                        AdEventLogger.logEvent(application, "on_resume", "openAd", "ad_load_success", adUnitId);
                    }

                    @Override
                    public final void r(k_2 error) {
                        // Called when an app open ad has failed to load.
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "onAppOpenAdFailedToLoad message " + error.b);
                        AdEventLogger.logEvent(application, "on_resume", "openAd", "ad_load_fail", adUnitId);
                    }
                };

        e request = new e(new e.a_2());
        // Set before the load call, so a start arriving mid-request skips fetchAd.
        isLoadingAd = true;
        AdEventLogger.logEvent(application, "on_resume", "openAd", "ad_start_load", adUnitId);
        a_2.b(application, adUnitId, request, loadCallback);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        // Guards run in order and each returns with neither a show nor a fetch: feature off,
        // interstitial on screen, one-shot skip, listed activity, activity opting out, splash
        // screen.
        if (!appResumeEnabled) {
            Log.d(LOG_TAG, "onResume: app resume is disabled");
            return;
        }
        if(interstitialShowing){
            Log.d(LOG_TAG,"onResume: interstitial is showing");
            return;
        }
        if(resumeDisabledOnce){
            Log.d(LOG_TAG,"onResume:ad resume disable ad by action");
            // One-shot: clearing the flag here means only this single start is skipped.
            resumeDisabledOnce = false;
            return;
        }
        for (Class activityDisabled : disabledActivities) {
            if(activityRef!=null && !activityDisabled.getName().equals(activityRef.get().getClass().getName())){
                continue;
            }
            Log.d(LOG_TAG, "onStart: activity is disabled");
            return;
        }
        // An activity implementing ResumeAdPolicy can veto the ad at runtime through
        // isResumeAdDisabled.
        if (activityRef != null && activityRef.get() instanceof ResumeAdPolicy) {
            if (((ResumeAdPolicy) activityRef.get()).isResumeAdDisabled()) {
                Log.d(LOG_TAG, "onStart: activity is disabled");
                return;
            }
        }
        if (splashActivityClass != null && activityRef != null) {
            // Starts that land on the splash activity class are skipped.
            if (splashActivityClass.getName().equals(activityRef.get().getClass().getName())) {
                Log.d(LOG_TAG, "onStart: load and show splash ads");
                return;
            }
        }

        if (activityRef != null) {
            Log.d(LOG_TAG, "onStart: show resume ads :" + activityRef.get().getClass().getName());
        }
        if (activityRef != null) {
            AdsConfig.getInstance();
            ProcessLifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
            Log.d(LOG_TAG, "showAdIfAvailable: " + processLifecycleOwner.getLifecycle().getCurrentState());
            // Checks both the process lifecycle and the shared AdShowState, so no ad appears below
            // STARTED or while this or another ad is showing.
            if (!processLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                Log.d(LOG_TAG, "showAdIfAvailable: return");
            } else if (!isShowingAd && !AdShowState.getInstance().isShowing) {
                if (isAdAvailable()) {
                    Log.d(LOG_TAG, "Will show ad ");
                    if (processLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                            && activityRef != null) {
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            // The ad is shown after a short delay behind a loading dialog
                            Dialog dialog = null;
                            // If the dialog can't be built, the ad is still scheduled with a null
                            // dialog. If it builds but show throws, the whole show is dropped.
                            boolean dialogCreated = true;
                            try {
                                dialog = new LoadingDialog(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                dialogCreated = false;
                            }
                            if (dialogCreated) {
                                try {
                                    dialog.show();
                                } catch (Exception e) {
                                    return;
                                }
                            }
                            // The Handler uses the calling thread's looper; the runnable gets the
                            // activity and the possibly null dialog 800 ms later.
                            new Handler().postDelayed(new ShowResumeAdRunnable(this, activity, dialog), 800L);
                        }
                    }
                } else if (!isLoadingAd) {
                    Log.d(LOG_TAG, "Ad is not ready");
                    fetchAd();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(LOG_TAG, "onStop: app stop");
        // Fetching on stop lets the next start find a cached ad if the load finishes in between.
        fetchAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(LOG_TAG, "onPause");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only a weak reference is held, so this process-wide manager doesn't keep a finished
        // activity alive.
        activityRef = new WeakReference<>(activity);
        Log.d(LOG_TAG, "onActivityStarted: " + activityRef);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
        Log.d(LOG_TAG, "onActivityResumed: " + activityRef);
        if (splashActivityClass == null) {
            // Resumes of the ad SDK's AdActivity don't start another fetch.
            if(!activity.getClass().getName().equals(AdActivity.class.getName())) {
                Log.d(LOG_TAG, "onActivityResumed 1: with "+activity.getClass().getName());
                fetchAd();
            }
        } else {
            if (!activity.getClass().getName().equals(splashActivityClass.getName())
                    && !activity.getClass().getName().equals(AdActivity.class.getName())) {
                Log.d(LOG_TAG, "onActivityResumed 2: with "+activity.getClass().getName());
                fetchAd();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroy clears the reference until the next start or resume; until then onResume
        // skips the show block.
        activityRef = null;
        Log.d(LOG_TAG, "onActivityDestroyed: null");
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
