package ads.manager;

import android.os.Handler;
import android.util.Log;

import app.ads.loader.AdCallback;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OpenAdTimeoutCallback implements AdCallback {
    public final OpenAdsManagerImpl manager;
    public final AtomicBoolean loaded;
    public final Handler handler;
    public final SoftReference dialogRef;
    public final AdCallback listener;

    public OpenAdTimeoutCallback(OpenAdsManagerImpl manager, AtomicBoolean loaded, Handler handler, SoftReference dialogRef, AdCallback listener) {
        this.manager = manager;
        this.loaded = loaded;
        this.handler = handler;
        this.dialogRef = dialogRef;
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        OpenAdsManagerImpl manager = this.manager;
        AtomicBoolean atomicBoolean = this.loaded;
        Handler handler = this.handler;
        SoftReference dialogRef = this.dialogRef;
        AdCallback listener = this.listener;
        Objects.requireNonNull(manager);
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true);
            // Passing null removes every pending task on this handler; the handler was created
            // just for this request, so only the timeout task is dropped.
            handler.removeCallbacksAndMessages(null);
            Log.d("OpenAdsManagerImpl", "loadAndShowOpenAds: " + dialogRef.get());
            manager.showAd(dialogRef, listener);
        }
    }
}
