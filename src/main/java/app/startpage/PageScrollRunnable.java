package app.startpage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted from onPageSelected. Applies the ad rule for the position captured when the page was
 * selected.
 */
public final class PageScrollRunnable implements Runnable {
    public final StartPageActivity2 activity;
    public final int position;

    public PageScrollRunnable(StartPageActivity2 startPageActivity, int i) {
        this.activity = startPageActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        StartPageActivity2 startPageActivity = this.activity;
        int i = this.position;
        Intrinsics.checkNotNullParameter(startPageActivity, "this$0");
        int i2 = StartPageActivity2.initialPosition;
        startPageActivity.updateAdVisibility(i);
    }
}
