/*
 * The flag tells callers whether to go on and load ads.
 */
package analytics;

/**
 * The result of the ads SDK's initialisation: true when ads can load.
 */
public interface AdsInitCallback {
    void onResult(boolean success);
}
