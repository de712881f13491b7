/*
 * Logs through the manager's simple event, with no revenue; kind is not kept.
 */
package ads.manager;

/**
 * The splash full-screen ad was clicked: logs ad_click.
 */
public final class AdEventTask implements Runnable {
    public final OpenAdsManager manager;
    public final String adType;
    public final String adUnitId;

    public AdEventTask(OpenAdsManager manager, String adType, String adUnitId, int kind) {
        this.manager = manager;
        this.adType = adType;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        manager.logSimpleEvent("ad_click", adType, adUnitId);
    }
}
