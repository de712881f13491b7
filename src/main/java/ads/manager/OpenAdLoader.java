/*
 * loadAt is recursive. Each failure runnable calls loadAt with the next index, and a success hands
 * the AppOpenAd to the callback through OpenLoadSuccessCallback. So for units [a, b], a failure on
 * a starts b, and a failure on b reports null.
 */
package ads.manager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quaravex.eventlog.lib.data.AdsEvent;

import java.util.List;

import app.ads.AppOpenLoadCallback;
import app.callbacks.ListenerHolder;

/**
 * Tries the app-open ad units in order, the twin of InterFloorsAdLoader: the first that fills goes
 * to the callback; past the end of the list the callback gets null.
 */
public final class OpenAdLoader {
    public final Context context;
    public final List<String> adUnitIds;
    // The event place, set by the manager before each load.
    public String source = "";

    public OpenAdLoader(Context context, List<String> adUnitIds) {
        this.context = context;
        this.adUnitIds = adUnitIds;
    }

    public final void loadAds(AdLoadCallback callback) {
        // A load always starts from the first unit.
        loadAt(0, callback);
    }

    public final void loadAt(int index, AdLoadCallback callback) {
        // An empty list reports null at once, with no request made.
        if (index >= adUnitIds.size()) {
            callback.onAdLoaded(null);
            return;
        }
        String adUnitId = adUnitIds.get(index);
        logEvent("ad_start_load", adUnitId);
        // next closes over index + 1 and the same callback, which keeps the chain going.
        Runnable next = () -> loadAt(index + 1, callback);
        Log.d("OpenAdLoader", "loadAd: " + adUnitId);
        // Success and failure each get their own ListenerHolder, so emptying one does not affect
        // the other.
        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), 1,
            new AppOpenLoadCallback(new OpenLoadSuccessCallback(this, adUnitId, new ListenerHolder(callback)),
                new AdLoadFailTask(this, adUnitId, new ListenerHolder(next), 0)));
    }

    public final void logEvent(String eventName, String adUnitId) {
        AdsEvent event = new AdsEvent();
        // source is read when the event is logged, so a later change by the manager shows up on
        // the remaining events of a running chain.
        event.setAdPlace(this.source);
        event.setAdEvent(eventName);
        event.setAdUnitId(adUnitId);
        event.setAdType("openAd");
        event.track(this.context);
    }
}
