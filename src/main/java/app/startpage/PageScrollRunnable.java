/*
 * Deferred task that, when run, tells the start page activity to update ad visibility for a page
 * position.
 */
package app.startpage;

import kotlin.jvm.internal.Intrinsics;

public final class PageScrollRunnable implements Runnable {
    public final BaseStartPageActivity activity;
    /**
     * Captured at construction, so the run uses the position from when the task was created, not
     * the page shown when it executes.
     */
    public final int position;

    public PageScrollRunnable(BaseStartPageActivity startPageActivity, int position) {
        this.activity = startPageActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        BaseStartPageActivity startPageActivity = this.activity;
        Intrinsics.checkNotNullParameter(startPageActivity, "this$0");
        startPageActivity.updateAdVisibility(this.position);
    }
}
