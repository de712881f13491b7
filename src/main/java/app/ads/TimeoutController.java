/*
 * Holds a handler, a done flag, a timeout length and a callback for one guarded step. tryFinish
 * sets the flag and clears everything queued on the handler, and its return value tells the caller
 * whether this call was the one that completed the step.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.loader.AdCallback;

/**
 * Guards a one-shot completion. The handler is bound to the Looper of the thread that creates the
 * guard.
 */
public final class TimeoutController {
	public final Handler handler = new Handler();
	public final AtomicBoolean done = new AtomicBoolean(false);
	public final long timeoutMillis;
	public final AdCallback callback;

	public TimeoutController(long timeoutMillis, AdCallback callback) {
		this.timeoutMillis = timeoutMillis;
		this.callback = callback;
	}

	// The splash's remote config fetch waits at most 5 s.
	public TimeoutController(AdCallback callback) {
		this(5000L, callback);
	}

	// Returns true only for the first call; later calls are ignored.
	public final boolean tryFinish() {
		boolean finished;
		// Logs the flag before the check, so every call writes a log line, whether or not it
		// completes the step.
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
