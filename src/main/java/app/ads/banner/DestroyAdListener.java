/*
 * Empty AdListener that destroyAdViews sets on AdViews before destroying them.
 */
package app.ads.banner;

import com.google.android.gms.ads.AdListener;

public final class DestroyAdListener extends AdListener {
}
