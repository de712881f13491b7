// Stand-in for the Google Mobile Ads SDK's NativeAdOptions: the media shape and AdChoices corner a
// native request asks for (the stand-in serves no ads, so nothing reads them back).
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    /**
     * Only two corners; the SDK also defines bottom-left and bottom-right.
     */
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;

    NativeAdOptions() {
    }

    public static class Builder {
        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
