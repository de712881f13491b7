// Stand-in for the Google Mobile Ads SDK's AdRequest (there is no ad server to send its extras to).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        /**
         * Drops the bundle; the SDK's request keeps it.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
