/*
 * A stateless callback shared through INSTANCE; onComplete does nothing, so completion simply ends
 * there.
 */
package splash;

import app.ads.loader.AdCallback;

/**
 * Consent gathered while ads were already allowed: nothing waits on it.
 */
public final class ConsentGatheredCallback implements AdCallback {
    public static final ConsentGatheredCallback INSTANCE = new ConsentGatheredCallback();

    @Override
    public void onComplete() {
    }
}
