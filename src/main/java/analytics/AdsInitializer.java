/*
 * The init callback reports once whether ads can load.
 */
package analytics;

import android.content.Context;

/**
 * Initialises the ads SDK once and reports whether ads can load.
 */
public interface AdsInitializer {
    void init(Context context, AdsInitCallback onResult);
}
