/*
 * Reads a single boolean by key from the AppConfig it is given and keeps no state of its own.
 */
package state;

import app.ads2.AppConfig;

/**
 * Remote flag read by the first-run language screen: when it is set, the first start page shows
 * no native ad, so that ad is not preloaded.
 */
public final class LanguageState {
    public static boolean isStartPageNativeDisabled(AppConfig config) {
        return config.getBoolean("disable_start_page_native");
    }
}
