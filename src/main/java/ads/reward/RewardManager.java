/*
 * The only behaviour is reporting that no rewarded ad is showing.
 */
package ads.reward;

import android.content.Context;

import app.ads.loader.AdHolder;

/**
 * The rewarded ad slot, registered only with a reward ad unit (this build has none).
 */
public final class RewardManager implements AdHolder {
    public Context context;

    @Override
    public boolean isAdShowing() {
        // Always false.
        return false;
    }
}
