/*
 * One step of the interstitial unit chain, posted when the unit at index fails.
 */
package ads.manager;

import java.util.List;

/**
 * Runs when one interstitial ad unit fails: the loader goes on with the next one.
 */
public final class NextAdUnitRunnable implements Runnable {
    public final InterFloorsAdLoader loader;
    public final int index;
    public final List<String> adUnitIds;
    public final AdLoadCallback listener;

    public NextAdUnitRunnable(InterFloorsAdLoader loader, int index, List<String> adUnitIds, AdLoadCallback listener) {
        this.loader = loader;
        this.index = index;
        this.adUnitIds = adUnitIds;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Always advances by exactly one, with the same id list and listener.
        loader.loadAt(index + 1, adUnitIds, listener);
    }
}
