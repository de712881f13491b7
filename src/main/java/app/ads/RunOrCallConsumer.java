package app.ads;

import java.util.function.Consumer;

import app.ads.loader.AdCallback;

/**
 * Kind 0 runs a Runnable. Any other kind calls AdCallback.onComplete(). A mismatched argument throws
 * ClassCastException.
 */
public final class RunOrCallConsumer implements Consumer {
	public final int kind;

	public RunOrCallConsumer(int kind) {
		this.kind = kind;
	}

	public static final RunOrCallConsumer RUN_RUNNABLE = new RunOrCallConsumer(0);
	public static final RunOrCallConsumer CALL_LISTENER = new RunOrCallConsumer(1);

	@Override
	public final void accept(Object obj) {
		switch(kind) {
			case 0:
				((Runnable) obj).run();
				return;
			default:
				((AdCallback) obj).onComplete();
				return;
		}
	}
}
