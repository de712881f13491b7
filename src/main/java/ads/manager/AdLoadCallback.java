/*
 * Receives the result of an ad load; InterFloorsAdLoader passes null once every ad unit has
 * failed.
 */
package ads.manager;

public interface AdLoadCallback {
    void onAdLoaded(AdWrapper ad);
}
