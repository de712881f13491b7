/*
 * Every lifecycle hook is empty and isAdShowing is always false, so the Application can forward
 * events to it freely, and markExternalLaunch has nothing to skip.
 */
package tracking;

import android.app.Activity;

/**
 * The tracker before the Application registers the resume ad: it shows nothing.
 */
public final class DefaultAdTracker implements AdTracker {
    @Override
    public void onActivityDestroyed() {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped() {
    }

    @Override
    public void onMoveToForeground() {
    }

    @Override
    public void markExternalLaunch() {
    }

    @Override
    public boolean isAdShowing() {
        return false;
    }
}
