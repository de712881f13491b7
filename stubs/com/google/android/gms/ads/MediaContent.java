// Stand-in for the Google Mobile Ads SDK's MediaContent: a native ad's main image and its aspect
// ratio. A test builds one for the native ad it hands to AdLoader.setTestFill.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/**
 * No video here; the SDK's MediaContent also reports video content and duration.
 */
public class MediaContent {
    private final Drawable mainImage;
    private final float aspectRatio;

    public MediaContent(Drawable mainImage, float aspectRatio) {
        this.mainImage = mainImage;
        this.aspectRatio = aspectRatio;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
