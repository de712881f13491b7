/*
 * Reuses the base load-and-show cycle; the two flags choose between the in-app and start variants.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.loader.AdCallback;

/**
 * An interstitial shown on the app's own screens: the in-app one (loaded after the splash ad,
 * shown behind a loading dialog) or the start one (loaded at start, shown directly).
 */
public final class InterLoadManagerImpl extends BaseInterManager {
    public final boolean loadOnInit;

    public InterLoadManagerImpl() {
        // The default is the in-app variant: a loading dialog and no load at init.
        this(true, false);
    }

    public InterLoadManagerImpl(boolean showLoadingDialog, boolean loadOnInit) {
        super(showLoadingDialog);
        this.loadOnInit = loadOnInit;
    }

    @Override
    public void init(Context context, String adUnitId, String configKey) {
        super.init(context, adUnitId, configKey);
        if (loadOnInit) {
            // Posted, so the placement set right after init is on the load's events.
            new Handler(Looper.getMainLooper()).post(this::load);
        }
    }

    @Override
    public void showInterstitial(Activity activity, AdCallback callback) {
        // reloadAfter is false, so closing this ad does not start a new load here.
        show(activity, false, callback);
    }
}
