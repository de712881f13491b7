/*
 * Ends the start-page activity after an ad step: onPageReady runs first and finish second, so the
 * subclass acts while the activity is still alive.
 */
package app.callback;

import app.startpage.BaseStartPageActivity;

/**
 * The start interstitial has closed, failed or was not there: the start pages end as they do
 * without an ad.
 */
public final class StartPagesEndCallback implements app.ads.loader.AdCallback {
    public final BaseStartPageActivity activity;
    public final int kind;

    public StartPagesEndCallback(BaseStartPageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        activity.onPageReady();
        activity.finish();
    }
}
