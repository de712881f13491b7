/*
 * A Runnable that picks its behaviour from a kind code over three untyped slots. One branch
 * finishes a load-and-show flow at most once. Another forwards the slots, the third being an
 * Exception, to a static helper. The default branch passes an event name and an AnalyticsEvent to
 * a BiConsumer.
 */
package app.task;

import android.util.Log;

import app.ads.loader.AdCallback;

import analytics.AnalyticsConfig;
import analytics.AnalyticsEvent;

import com.google.android.gms.common.util.BiConsumer;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class LoadAndShowTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public LoadAndShowTask(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                AdCallback adCallback = (AdCallback) this.second;
                Reference reference = (SoftReference) this.third;
                Log.d("InterShowManagerImpl", "loadAndShowInter: ");
                // The flag makes finishing a one-time step: a run that sees false marks it true,
                // calls onFinished and clears the soft reference. Any run that finds it already
                // true returns without doing anything.
                if (!atomicBoolean.get()) {
                    atomicBoolean.set(true);
                    adCallback.onFinished();
                    reference.clear();
                    return;
                }
                return;
            case 2:
                com.applovin.exoplayer2.d.g.a_2.a((com.applovin.exoplayer2.d.g.a_2) this.first,
                        (com.applovin.exoplayer2.d.g) this.second, (Exception) this.third);
                return;
            default:
                BiConsumer biConsumer = (BiConsumer) this.first;
                String str = (String) this.second;
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) this.third;
                Pattern pattern = AnalyticsConfig.VALUE_PATTERN;
                // The consumer receives the name first and the event second.
                biConsumer.accept(str, analyticsEvent);
                return;
        }
    }
}
