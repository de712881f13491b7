package app.ads.banner;

import com.google.android.gms.ads.AdListener;

/**
 * Empty listener for AdViews found one level deeper in destroyBanner.
 */
public final class NestedClearAdListener extends AdListener {
}
