/*
 * Callers forward activity lifecycle events and the app's return to the foreground;
 * markExternalLaunch comes just before the app sends the user out, as a banner click does in the
 * tests.
 */
package tracking;

import android.app.Activity;

import app.ads.loader.AdHolder;

/**
 * The resume ad: follows the activities and shows an app-open ad when the app comes back to the
 * foreground, except once after markExternalLaunch (the app itself sent the user out).
 */
public interface AdTracker extends AdHolder {
    void onActivityDestroyed();

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityStopped();

    void onMoveToForeground();

    void markExternalLaunch();
}
