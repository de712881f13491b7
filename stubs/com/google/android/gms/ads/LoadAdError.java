// Stand-in for the Google Mobile Ads SDK's LoadAdError: what every load of the stand-in answers
// unless a test has set a fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * No such constant in the SDK, whose load errors come from its loads.
     */
    public static final LoadAdError NO_FILL = new LoadAdError("No fill.");

    public LoadAdError(String message) {
        super(message);
    }
}
