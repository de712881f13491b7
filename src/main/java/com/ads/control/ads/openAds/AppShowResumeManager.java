/*
 * Requests an app open ad when the app starts again and shows it within a time limit, instead of
 * relying on one loaded in advance. onResume runs the same guards as the load manager. With a
 * fresh cached ad it shows at once; otherwise it opens a LoadingDialog, requests an ad with
 * ResumeAdLoadCallback, and posts showAdIfAvailable after timeoutMillis. showAdIfAvailable shows
 * only while the app is started and no other ad is showing, then closes the dialog. One shared
 * handler keeps at most one timed show pending.
 */
package com.ads.control.ads.openAds;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.ref.WeakReference;

import analytics.AdEventLogger;

import config.AdsConfig;

import dialogs.LoadingDialog;

import r6.e;

import resume.AdShowState;
import resume.ResumeAdContentCallback;
import resume.ResumeAdLoadCallback;
import resume.ResumeAdPolicy;

import t6.a_2;

/**
 * show ad when start
 */
public class AppShowResumeManager extends AppResumeManager {

    private static final String LOG_TAG = "AppShowResumeManager";

    /**
     * Keep track of the app open ad dialog.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Cleared at the start of each show attempt in onResume and again just before the timed show
     * runs.
     */
    public boolean adShownFlag = false;

    /**
     * Shows the ad if one isn't already showing.
     */
    public final void showAdIfAvailable() {

        // With no current activity there is nowhere to show, so the dialog is closed.
        if (activityRef == null) {
            dismissDialog();
            return;
        }

        AdsConfig.getInstance();
        ProcessLifecycleOwner lifecycle = ProcessLifecycleOwner.get();
        Log.d("AppShowResumeManager", "showAdIfAvailable: " + lifecycle.getLifecycle().getCurrentState());
        if (!lifecycle.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Log.d(LOG_TAG, "showAdIfAvailable: return");
            dismissDialog();
            return;
        }

        // This also covers the timeout: if the requested ad hasn't arrived after timeoutMillis,
        // isAdAvailable is false and the dialog just closes.
        if (isShowingAd || AdShowState.getInstance().isShowing || !isAdAvailable()) {
            dismissDialog();
            return;
        }

        Log.d(LOG_TAG, "Will show ad ");

        if (lifecycle.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (appOpenAd != null) {
                // The content callback is registered before appOpenAd.f runs with the activity.
                appOpenAd.d(new ResumeAdContentCallback(this, activity));
                appOpenAd.f(activity);
                AdEventLogger.logEvent(application, "show_resume", "openAd", "ad_show", adUnitId);
            }
        }
        // Runs after a show too, so the dialog closes once the ad has been handed the activity.
        dismissDialog();
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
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
            resumeDisabledOnce = false;
            return;
        }
        // A cleared weak reference counts as no match, so the loop moves on instead of reading a
        // null activity.
        for (Class activityDisabled : disabledActivities) {
            if(activityRef!=null && (activityRef.get() == null
                    || !activityDisabled.getName().equals(activityRef.get().getClass().getName()))){
                continue;
            }
            Log.d(LOG_TAG, "onStart: activity is disabled");
            return;
        }
        if (activityRef != null && activityRef.get() instanceof ResumeAdPolicy) {
            if (((ResumeAdPolicy) activityRef.get()).isResumeAdDisabled()) {
                Log.d(LOG_TAG, "onStart: activity is disabled");
                return;
            }
        }
        if (splashActivityClass != null && activityRef != null) {
            if (splashActivityClass.getName().equals(activityRef.get().getClass().getName())) {
                Log.d(LOG_TAG, "onStart: load and show splash ads");
                return;
            }
        }
        // An ad already showing from this manager stops a new load here.
        if (isShowingAd) {
            Log.d(LOG_TAG, "onResume: skip by showing ads");
            return;
        }
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Log.d(LOG_TAG, "onStart: show resume ads :" + activityRef.get().getClass().getName());
        Activity activity = activityRef.get();

        adShownFlag = false;
        AdsConfig.getInstance();
        if (isAdAvailable()) {
            // Cancels any timed show pending from an earlier start, so the ad isn't presented
            // twice.
            handler.removeCallbacksAndMessages(null);
            showAdIfAvailable();
        } else {
            // Any old dialog is replaced; if the new one can't be built or shown, no ad is
            // requested.
            boolean canShowDialog = true;
            try {
                dismissDialog();
                if (activityRef != null){
                    loadingDialog = new LoadingDialog(activityRef.get());
                    try {
                        loadingDialog.show();
                    } catch (Exception e) {
                        canShowDialog = false;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                canShowDialog = false;
            }
            if(!canShowDialog){
                Log.i(LOG_TAG,"loadAndShowResumeAds: cannot show dialog");
                dismissDialog();
                return;
            }
            // This request's results go to ResumeAdLoadCallback, which is given this manager.
            ResumeAdLoadCallback loadCallback = new ResumeAdLoadCallback(this);
            e request = new e(new e.a_2());
            AdEventLogger.logEvent(application, "show_resume", "openAd", "ad_start_load", adUnitId);
            a_2.b(application, adUnitId, request, loadCallback);
            // Only one timed show is kept. With the default 2000 ms, a start at time t tries to
            // show at t + 2000 ms and otherwise just closes the dialog.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                adShownFlag = false;
                showAdIfAvailable();
            }, timeoutMillis);
        }
    }

    /**
     * Does nothing when no dialog exists or it is hidden; the field is cleared only after a
     * dismiss that doesn't throw.
     */
    public final void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during construction, so it posts to the looper of the thread that built the
     * instance.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only tracks the current activity; unlike the load manager, no fetch starts here.
        activityRef = new WeakReference<>(activity);
        Log.d(LOG_TAG, "onActivityStarted: " + activityRef);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
        Log.d(LOG_TAG, "onActivityResumed: " + activityRef);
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
    public final void onActivityDestroyed(Activity activity) {
        activityRef = null;
        Log.d(LOG_TAG, "onActivityDestroyed: null");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
