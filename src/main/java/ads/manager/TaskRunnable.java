/*
 * Runs a small task chosen by kind. For kind 0, target, extra and callback are a
 * ResumeAdsManagerImpl, the loading dialog's soft reference and the ad unit id. That task runs
 * when the resume-flow ad is shown: it clears the manager's app-open ad, dismisses the dialog and
 * clears the reference, then logs ad_show for the unit.
 */
package ads.manager;

import android.app.Dialog;
import android.util.Log;

import app.ads.AdsUtil;


import java.lang.ref.SoftReference;
import java.util.Objects;

public final class TaskRunnable implements Runnable {

    public final Object callback;
    public final int kind;
    public final Object extra, target;

    public TaskRunnable(Object target, Object extra, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResumeAdsManagerImpl resumeAdsManagerImpl = (ResumeAdsManagerImpl) this.target;
                SoftReference softReference = (SoftReference) this.extra;
                String adUnitId = (String) this.callback;
                Objects.requireNonNull(resumeAdsManagerImpl);
                Log.d("ResumeAdsManagerImpl", "onAdShowedFullScreenContent.");
                resumeAdsManagerImpl.appOpenAd = null;
                // get() returns null if the dialog was already collected; the reference is cleared
                // right after either way.
                AdsUtil.safeDismissDialog((Dialog) softReference.get());
                softReference.clear();
                resumeAdsManagerImpl.logEvent("ad_show", adUnitId);
                return;

        }
    }
}
