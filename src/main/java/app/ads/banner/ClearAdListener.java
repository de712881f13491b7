package app.ads.banner;

import com.google.android.gms.ads.AdListener;

/**
 * Empty listener set on AdViews in destroyBanner so no further callbacks reach the old handlers.
 */
public final class ClearAdListener extends AdListener {
}
