/*
 * Consumer that passes the AdError fixed at construction to the AdFailCallback it receives, as
 * FullScreenCallback does when a show fails.
 */
package app.ads;

import com.google.android.gms.ads.AdError;

import java.util.function.Consumer;

import app.callbacks.AdFailCallback;

public final class AdErrorConsumer implements Consumer {
	public final AdError error;

	public AdErrorConsumer(AdError adError) {
		this.error = adError;
	}

	@Override
	public final void accept(Object obj) {
		AdError adError = error;
		((AdFailCallback) obj).onResult(adError);
	}
}
