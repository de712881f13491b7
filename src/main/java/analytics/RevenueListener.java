/*
 * Single-method callback; onRevenue takes no arguments and returns nothing.
 */
package analytics;

/**
 * Told of each paid ad impression (AnalyticsConfig.revenueListeners).
 */
public interface RevenueListener {
    void onRevenue();
}
