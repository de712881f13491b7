/*
 * Helpers for ad UI: a remote-config check and dismissal of a dialog when its activity is
 * destroyed, using ViewActionConsumer and RemoveObserverConsumer. There is also a dismiss call
 * that tolerates exceptions.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.lang.ref.SoftReference;
import java.util.Optional;

import app.ads2.AppConfig;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AdsUtil {
	public static boolean isInterFirstTimeDisabled() {
		return !AppConfig.getInstance().getBoolean("enable_inter_first_time_after_splash");
	}

	// Dismisses the dialog and detaches itself when the activity is destroyed.
	public static void attachDialogToLifecycle(Activity activity, final Dialog dialog) {
		// An activity that is not a LifecycleOwner gets no observer, so its dialog is never
		// dismissed automatically.
		if(activity instanceof LifecycleOwner) {
			final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
			// Soft references keep the observer from holding the dialog or lifecycle on its own;
			// either may be null by onDestroy, and the Optionals then skip it.
			final SoftReference dialogRef = new SoftReference<>(dialog);
			final SoftReference lifecycleRef = new SoftReference<>(lifecycle);
			lifecycle.addObserver(new DefaultLifecycleObserver() {

				@Override
				public final void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
					Log.d("AdsUtil", "onDestroy: " + dialogRef.get() + " " + lifecycleRef.get());
					Optional.ofNullable((Dialog) dialogRef.get()).ifPresent(ViewActionConsumer.DISMISS_DIALOG);
					dialogRef.clear();
					// The observer removes itself, so it fires only once.
					Optional.ofNullable((Lifecycle) lifecycleRef.get()).ifPresent(new RemoveObserverConsumer(this));
					lifecycleRef.clear();
				}
			});
		}
	}

	/**
	 * A null or hidden dialog is left alone; any exception from dismiss is logged rather than
	 * thrown.
	 */
	public static void safeDismissDialog(Dialog dialog) {
		try {
			if(dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch(Exception e) {
			Log.e("AdsUtil", "safeDismissDialog: ", e);
		}
	}
}
