/*
 * Runs when a resume-flow ad unit fails to load. It clears the manager's loading flag, logs
 * ad_load_failed for that unit, and asks ResumeAdsManagerImpl to load from the next index of the
 * same list.
 */
package ads.manager;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class RetryLoadRunnable implements Runnable {
    public final ResumeAdsManagerImpl manager;
    public final String adUnitId;
    public final Context context;
    public final List list;
    public final int index;

    public RetryLoadRunnable(ResumeAdsManagerImpl manager, String adUnitId, Context context, List list, int index) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.context = context;
        this.list = list;
        this.index = index;
    }

    @Override
    public final void run() {
        ResumeAdsManagerImpl resumeAdsManagerImpl = this.manager;
        String adUnitId = this.adUnitId;
        Context context = this.context;
        List list = this.list;
        int index = this.index;

        resumeAdsManagerImpl.loading = false;
        Log.d("ResumeAdsManagerImpl", "onAdFailedToLoad: ");
        resumeAdsManagerImpl.logEvent("ad_load_failed", adUnitId);
        // A failure at index 2 leads to an attempt at index 3 of the same list.
        resumeAdsManagerImpl.loadAdFromList(context, list, index + 1);
    }
}
