package config;

import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import adcore.NativeAdConfig;

/**
 * The in-app native before the Application registers its loader: the frame stays as it is.
 */
public final class DefaultInAppNativeLoader implements InAppNativeLoader {
    @Override
    public void loadNative(ViewModelStoreOwner storeOwner, LifecycleOwner lifecycleOwner, FrameLayout frameLayout, NativeAdConfig config) {
    }
}
