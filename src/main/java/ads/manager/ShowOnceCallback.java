/*
 * Completion callback for the load in loadAndShowOpenAds. The first time it runs with the shared
 * flag still clear, it sets the flag and removes everything pending on the handler, the timeout
 * task included. It then calls showAd with the stored activity and the caller's callback.
 */
package ads.manager;

import android.os.Handler;
import android.util.Log;

import app.ads.loader.AdCallback;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShowOnceCallback implements AdCallback {
    public final OpenAdsManager manager;
    public final AtomicBoolean done;
    public final Handler handler;
    /**
     * Holds the activity reference created in loadAndShowOpenAds; if it has been collected, showAd
     * just completes the callback.
     */
    public final SoftReference dialogRef;
    public final AdCallback callback;

    public ShowOnceCallback(OpenAdsManager manager, AtomicBoolean done, Handler handler, SoftReference dialogRef, AdCallback callback) {
        this.manager = manager;
        this.done = done;
        this.handler = handler;
        this.dialogRef = dialogRef;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        OpenAdsManager openAdsManager = this.manager;
        AtomicBoolean atomicBoolean = this.done;
        Handler handler = this.handler;
        SoftReference softReference = this.dialogRef;
        AdCallback adCallback = this.callback;

        Objects.requireNonNull(openAdsManager);
        // done is also handed to the timeout task. Once done is set, any later onComplete here does
        // nothing.
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true);
            // Removes every callback and message on this handler, not only the timeout; the
            // handler is created fresh for each loadAndShowOpenAds call.
            handler.removeCallbacksAndMessages(null);
            Log.d("OpenOrInterAdsManager", "loadAndShowOpenAds: " + softReference.get());
            openAdsManager.showAd(softReference, adCallback);
        }
    }
}
