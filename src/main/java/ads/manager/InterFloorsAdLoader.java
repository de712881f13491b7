/*
 * Tries a list of interstitial ad units in order, stopping at the first that loads. loadAds takes
 * the list from the constructor, or from saved config while InterstitialManager is not
 * initialized. loadAt requests one unit, with a success callback that hands the ad to the listener
 * and a failure task built around a NextAdUnitRunnable for the same index. Each start and success
 * is tracked as an AdsEvent tagged with source.
 */
package ads.manager;

import android.content.Context;

import app.ads.InterstitialLoadCallback;
import app.ads.PrefsListLoader;
import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import app.callbacks.ListenerHolder;
import app.task.AdLoadFailureTask;

import com.quaravex.eventlog.lib.data.AdsEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public final class InterFloorsAdLoader {
    public final List<String> adUnitIds;
    public final Context context;
    /**
     * Placement label used for tracking; it starts empty, and OpenAdsManager sets it just before
     * each loadAds call.
     */
    public String source;
    public final String placement;

    public InterFloorsAdLoader(Context context, List<String> adUnitIds, String placement) {
        this.source = "";
        this.adUnitIds = adUnitIds;
        this.context = context;
        this.placement = placement;
    }

    public final void loadAds(AdLoadCallback listener) {
        List<String> adUnitIds;
        if (InterstitialManager.getInstance().initialized) {
            adUnitIds = this.adUnitIds;
        } else {
            // Before initialization, the list comes from PrefsListLoader, which is given
            // AppConfig, the placement and the constructor list.
            adUnitIds = PrefsListLoader.getStringList(AppConfig.getInstance(), placement, this.adUnitIds);
        }
        loadAt(0, adUnitIds, listener);
    }

    // Loads the ad units one after another; past the end of the list the listener gets null.
    public final void loadAt(final int index, final List<String> adUnitIds, final AdLoadCallback listener) {
        // An empty list ends here on the first call, with no request made.
        if (index >= adUnitIds.size()) {
            listener.onAdLoaded(null);
            return;
        }

        final String adUnitId = adUnitIds.get(index);
        logEvent("ad_start_load", adUnitId);

        NextAdUnitRunnable next = new NextAdUnitRunnable(this, index, adUnitIds, listener);
        // The success and failure paths each get their own ListenerHolder. The success callback
        // empties its holder after use, so that holder delivers at most one ad.
        InterLoadSuccessCallback callback = new InterLoadSuccessCallback(this, adUnitId, new ListenerHolder(listener));

        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
            new InterstitialLoadCallback(callback, new AdLoadFailureTask(this, adUnitId, new ListenerHolder(next), 1)));
    }

    public final void logEvent(String eventName, String adUnitId) {
        AdsEvent event = new AdsEvent();
        event.setAdPlace(this.source);
        event.setAdEvent(eventName);
        event.setAdUnitId(adUnitId);
        event.setAdType("interstitial");
        event.track(this.context);
    }
}
