package ads.manager;

import app.ads.loader.AdCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdOnceTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public AdOnceTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                AdCallback listener = (AdCallback) this.second;
                // In loadAndShowOpenAds this runs as the splash timeout; setting the flag makes a
                // later load result skip showing the ad.
                if (!atomicBoolean.get()) {
                    atomicBoolean.set(true);
                    listener.onComplete();
                }
            }
            break;
            case 1:
                ((ResumeAdsManagerImpl) this.first).logEvent("ad_click", (String) this.second);
                break;
        }
    }
}
