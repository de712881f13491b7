// Stand-in for the Google Mobile Ads SDK's AdapterStatus.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getDescription and getLatency.
 */
public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();
}
