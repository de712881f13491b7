/*
 * Forwards full-screen ad events to optional handlers. Dismissal and failure to show end the ad:
 * each runs its handler, then nulls all four, so later events do nothing. Show and click keep the
 * handlers, since a dismissal can still follow.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Optional;

import app.callbacks.AdFailCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
	public Runnable onDismissed;
	public AdFailCallback<AdError> onFailedToShow;
	public Runnable onShowed;
	public Runnable onClicked;

	public FullScreenCallback(Runnable onDismissed, AdFailCallback<AdError> onFailedToShow, Runnable onShowed, Runnable onClicked) {
		this.onDismissed = onDismissed;
		this.onFailedToShow = onFailedToShow;
		this.onShowed = onShowed;
		this.onClicked = onClicked;
	}

	@Override
	public final void onAdClicked() {
		super.onAdClicked();
		Optional.ofNullable(onClicked).ifPresent(Runnable::run);
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		super.onAdDismissedFullScreenContent();
		// RUN_RUNNABLE is kind 0, which runs the Runnable.
		Optional.ofNullable(onDismissed).ifPresent(RunOrCallConsumer.RUN_RUNNABLE);
		onDismissed = null;
		onFailedToShow = null;
		onShowed = null;
		onClicked = null;
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
		super.onAdFailedToShowFullScreenContent(adError);
		// AdErrorConsumer hands this adError to the failure callback.
		Optional.ofNullable(onFailedToShow).ifPresent(new AdErrorConsumer(adError));
		onDismissed = null;
		onFailedToShow = null;
		onShowed = null;
		onClicked = null;
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		super.onAdShowedFullScreenContent();
		Optional.ofNullable(onShowed).ifPresent(Runnable::run);
	}
}
