/*
 * Answers every init call with false at once, so ads stay off until another initializer replaces
 * this one.
 */
package analytics;

import android.content.Context;

/**
 * The ads initialiser before the Application registers one: ads cannot load.
 */
public final class DefaultAdsInitializer implements AdsInitializer {
    @Override
    public void init(Context context, AdsInitCallback onResult) {
        onResult.onResult(false);
    }
}
