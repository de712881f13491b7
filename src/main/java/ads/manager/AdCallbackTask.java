package ads.manager;

import android.util.Log;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import app.ads.loader.AdCallback;
import app.eventdb.EventRepository;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdCallbackTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public AdCallbackTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                OpenAdsManagerImpl manager = (OpenAdsManagerImpl) this.first;
                String adUnitId = (String) this.second;
                Objects.requireNonNull(manager);
                Log.d("OpenAdsManagerImpl", "onAdShowedFullScreenContent.");
                manager.logEvent("ad_show", adUnitId);
                // Clearing the shown ad means a later loadAd in OpenAdsManagerImpl fetches a fresh
                // one instead of returning early on this one.
                manager.appOpenAd = null;
            }
            break;
            case 1: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                AdCallback listener = (AdCallback) this.second;
                // The flag is shared with whoever else may finish the same request; the first to
                // find it false sets it, so onComplete fires once per flag.
                if (!atomicBoolean.get()) {
                    atomicBoolean.set(true);
                    listener.onComplete();
                }
            }
            break;
            case 4:
                EventRepository eventRepository = (EventRepository) this.first;
                TrackingEvent eventObj = (TrackingEvent) this.second;
                eventRepository.database.eventDao().insert(eventObj);
                break;
        }
    }
}
