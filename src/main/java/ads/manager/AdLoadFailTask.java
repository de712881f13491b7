package ads.manager;

import android.util.Log;

import app.callbacks.ListenerHolder;

import java.util.Objects;
import java.util.Optional;

public final class AdLoadFailTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final String adUnitId;
    public final Object payload;

    public AdLoadFailTask(Object owner, String adUnitId, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                OpenAdLoader loader = (OpenAdLoader) this.owner;
                String adUnitId = this.adUnitId;
                ListenerHolder holder = (ListenerHolder) this.payload;
                loader.logEvent("ad_load_failed", adUnitId);
                // The listener runs only if one is still set, and it is then nulled, so a second
                // run with the same holder does not fire it again.
                Optional.ofNullable((Runnable) holder.listener).ifPresent(CallbackConsumer.RUN_RUNNABLE);
                holder.listener = null;
                break;
            }
            default:
                OpenAdsManager manager = (OpenAdsManager) this.owner;
                String adUnitId = this.adUnitId;
                String adType = (String) this.payload;
                Objects.requireNonNull(manager);
                Log.d("OpenOrInterAdsManager", "onAdShowedFullScreenContent.");
                manager.logSimpleEvent("ad_show", adUnitId, adType);
                manager.currentAd = null;
                break;
        }
    }
}
