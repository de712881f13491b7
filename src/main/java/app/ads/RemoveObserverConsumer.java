/*
 * Consumer that removes the stored observer from the Lifecycle it receives; AdsUtil uses it so a
 * destroy observer detaches itself.
 */
package app.ads;

import androidx.lifecycle.Lifecycle;

import java.util.Objects;
import java.util.function.Consumer;

import androidx.lifecycle.DefaultLifecycleObserver;

public final class RemoveObserverConsumer implements Consumer {
	public final DefaultLifecycleObserver observer;

	public RemoveObserverConsumer(DefaultLifecycleObserver lifecycleObserver) {
		this.observer = lifecycleObserver;
	}

	@Override
	public final void accept(Object obj) {
		DefaultLifecycleObserver lifecycleObserver = observer;
		Lifecycle lifecycle = (Lifecycle) obj;
		// A null observer throws here before the lifecycle is touched.
		Objects.requireNonNull(lifecycleObserver);
		lifecycle.removeObserver(lifecycleObserver);
	}
}
