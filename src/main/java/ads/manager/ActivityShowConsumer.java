/*
 * Consumer that shows the resume manager's loaded app open ad on the activity it receives. It then
 * clears the soft reference it was built with, so that reference no longer holds the activity.
 */
package ads.manager;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.function.Consumer;

public final class ActivityShowConsumer implements Consumer {
    public final ResumeAdsManagerImpl manager;
    public final SoftReference activityRef;

    public ActivityShowConsumer(ResumeAdsManagerImpl manager, SoftReference activityRef) {
        this.manager = manager;
        this.activityRef = activityRef;
    }

    @Override
    public final void accept(Object obj) {
        ResumeAdsManagerImpl manager = this.manager;
        SoftReference activityRef = this.activityRef;
        Activity activity = (Activity) obj;
        manager.appOpenAd.show(activity);
        activityRef.clear();
    }
}
