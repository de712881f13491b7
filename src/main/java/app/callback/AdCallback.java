package app.callback;

import app.startpage.StartPageActivity2;

/**
 * Kind 1: the interstitial after the last start page is over (shown, failed or skipped), so the
 * start flow ends as it does without an ad.
 */
public final class AdCallback implements app.ads.loader.AdCallback {
    public final Object target;
    public final int kind;

    public AdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 1: {
                StartPageActivity2 activity = (StartPageActivity2) target;
                activity.onPageReady();
                activity.finish();
            } break;
        }
    }
}
