/*
 * Declares how a screen asks for its native ad; the store and lifecycle owners let an
 * implementation tie the ad to that screen.
 */
package config;

import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import adcore.NativeAdConfig;

/**
 * The in-app native ad: loads one into a screen's frame, bound to that screen's lifecycle.
 */
public interface InAppNativeLoader {
    void loadNative(ViewModelStoreOwner storeOwner, LifecycleOwner lifecycleOwner, FrameLayout frameLayout, NativeAdConfig config);
}
