package ads.manager;



/**
 * Uses the same type dispatch as AdCallbackTask. Type 0 logs a click, and any type from 3 up
 * forces a send.
 */
public final class AdClickTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public AdClickTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((OpenAdsManagerImpl) this.first).logEvent("ad_click", (String) this.second);
                break;
        }
    }
}
