/*
 * Base for the two app open ad managers, holding their shared state: current activity, cached ad
 * and load time, and flags that suppress or track resume ads. getInstance creates one subclass on
 * its first call, chosen by useShowResumeManager, so that flag has effect only if set before then.
 */
package com.ads.control.ads.openAds;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import t6.a_2;

public abstract class AppResumeManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * The volatile field and the synchronized getter make the single instance visible to all
     * threads once created.
     */
    public static volatile AppResumeManager instance = null;

    /**
     * Matched by class name in the subclasses' onResume; adding a class twice just stores a
     * duplicate entry.
     */
    public final ArrayList<Class> disabledActivities = new ArrayList<>();
    public static boolean useShowResumeManager = false;

    public Application application;
    public Class<? extends Activity> splashActivityClass;
    public WeakReference<Activity> activityRef;
    public String adUnitId;

    public a_2 appOpenAd = null;
    public boolean isShowingAd = false;
    public long loadTime = 0;
    public boolean appResumeEnabled = true;
    public boolean interstitialShowing = false;
    public boolean resumeDisabledOnce = false;
    public boolean isLoadingAd = false;
    /**
     * Milliseconds AppShowResumeManager waits after requesting an ad before it tries to show it.
     */
    public long timeoutMillis = 2000;
    public static synchronized AppResumeManager getInstance() {

        if (instance == null) {
            instance = useShowResumeManager ? new AppShowResumeManager() : new AppLoadResumeManager();
        }
        return instance;
    }

    /**
     * Disable app resume feature for the activity.
     */
    public final void disableAppResumeWithActivity(Class<? extends Activity> activityClass) {
        Log.d("AppResumeManager", "disableAppResumeWithActivity: " + activityClass.getName());
        disabledActivities.add(activityClass);
    }


    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad is available only when present and loaded under 14,400,000 ms (four hours) ago.
        long dateDifference = System.currentTimeMillis() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        boolean wasLoadTimeLessThanNHoursAgo =
                dateDifference < (numMilliSecondsPerHour * 4);
        Log.d("AppResumeManager", "isAdAvailable: " + wasLoadTimeLessThanNHoursAgo + " " + (appOpenAd != null));
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
    }



}
