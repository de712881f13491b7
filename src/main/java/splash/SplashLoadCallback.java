/*
 * Picks how the splash ad is shown from screen.getAdsType(): 2 shows an interstitial, 3 and 4 show
 * an open ad from two different managers, and any other type skips the ad at once.
 */
package splash;

import app.ads.loader.AdCallback;
import app.ads2.InterstitialManager;

/**
 * The native splash's joint preload is over (all loaded or timed out): the preloaded splash ad of
 * the configured type shows, then the native splash goes on.
 */
public final class SplashLoadCallback implements AdCallback {
    public final AdScreen screen;

    public SplashLoadCallback(AdScreen screen, int kind) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        // Every path is handed this same continuation, so the native splash goes on from one
        // method whichever path runs.
        AdCallback next = screen::proceedWithNativeSplash;
        InterstitialManager manager = InterstitialManager.getInstance();
        switch (screen.getAdsType()) {
            case 2:
                manager.getShowInterstitial().showInterstitial(screen, next);
                break;
            case 3:
                manager.getLoadState().showOpenAds(screen, next);
                break;
            case 4:
                manager.getShowState().showOpenAds(screen, next);
                break;
            default:
                next.onComplete();
        }
    }
}
