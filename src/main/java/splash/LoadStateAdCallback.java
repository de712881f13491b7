package splash;

import app.ads.loader.AdCallback;

/**
 * The splash app-open ad is over (closed, failed or none): the splash moves on.
 */
public final class LoadStateAdCallback implements AdCallback {
    public final AdScreen screen;

    public LoadStateAdCallback(AdScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        screen.onAdFinished();
    }
}
