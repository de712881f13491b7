package app.startpage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted from onPageSelected. Applies the ad rule for the position captured when the page was
 * selected.
 */
public final class PageScrollRunnable implements Runnable {
    public final BaseStartPageActivity activity;
    public final int position;

    public PageScrollRunnable(BaseStartPageActivity startPageActivity, int i) {
        this.activity = startPageActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        BaseStartPageActivity startPageActivity = this.activity;
        int i = this.position;
        Intrinsics.checkNotNullParameter(startPageActivity, "this$0");
        int i2 = BaseStartPageActivity.initialPosition;
        startPageActivity.updateAdVisibility(i);
    }
}
