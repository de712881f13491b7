package app.ads2;

import app.ads.loader.AdCallback;
import splash.AdScreen;

/**
 * kind 0 requires an AdFlow target. Any other kind requires an AdScreen, otherwise onDone throws
 * ClassCastException.
 */
public final class CallbackWrapper implements AdCallback {
    public final Object target;
    public final int kind;

    public CallbackWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0: {
                ((AdFlow) target).proceed();
            } break;
            default: {
                AdScreen screen = (AdScreen) target;
                screen.onAdFinished();
            } break;
        }
    }

}
