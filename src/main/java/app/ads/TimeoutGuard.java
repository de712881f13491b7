package app.ads;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.loader.AdCallback;

/**
 * Guards a one-shot completion. The handler is bound to the Looper of the thread that creates the
 * guard.
 */
public final class TimeoutGuard {
	public final Handler handler = new Handler();
	public final AtomicBoolean done = new AtomicBoolean(false);
	public final long timeoutMillis;
	public final AdCallback callback;

	public TimeoutGuard(long timeoutMillis, AdCallback callback) {
		this.timeoutMillis = timeoutMillis;
		this.callback = callback;
	}

	// Returns true only for the first call; later calls are ignored.
	public final boolean tryFinish() {
		boolean finished;
		Log.d("TimeoutHelper", "onDone: " + done.get());
		if(done.get()) {
			finished = false;
		} else {
			done.set(true);
			// Drops every pending message on the handler, so nothing queued on it runs after
			// completion.
			handler.removeCallbacksAndMessages(null);
			finished = true;
		}
		return finished;
	}
}
