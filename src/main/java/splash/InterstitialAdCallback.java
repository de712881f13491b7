package splash;

import app.ads.loader.AdCallback;

/**
 * The splash interstitial is over (closed, failed or none): the splash moves on.
 */
public final class InterstitialAdCallback implements AdCallback {
    public final AdScreen screen;

    public InterstitialAdCallback(AdScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        screen.onAdFinished();
    }
}
