// Stand-in for the Google Mobile Ads SDK's AdapterResponseInfo.
package com.google.android.gms.ads;

/**
 * Source name only; the SDK's version also gives the adapter class and latency.
 */
public class AdapterResponseInfo {
    private final String adSourceName;

    AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
