package ads.manager;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.report.LogEvent;
import app.report.sender.ForcedSender;
import app.transport.Priority;
import app.transport.Transport;
import app.transport.logging.Logger;
import app.transport.runtime.EventInternal;
import app.transport.runtime.TransportImpl;
import app.transport.runtime.TransportRuntime;

/**
 * Uses the same type dispatch as AdCallbackTask. Type 0 logs a click, and any type from 3 up
 * forces a send.
 */
public final class AdClickTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public AdClickTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((OpenAdsManagerImpl) this.first).logEvent("ad_click", (String) this.second);
                break;
            case 1:
                com.applovin.exoplayer2.d.g.a_2.e((com.applovin.exoplayer2.d.g.a_2) this.first,
                        (com.applovin.exoplayer2.d.g) this.second);
                break;
            case 2:
                com.applovin.exoplayer2.m.n.a_2.a((com.applovin.exoplayer2.m.n.a_2) this.first, (Exception) this.second);
                break;
            default: {
                ForcedSender forcedSender = (ForcedSender) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                Objects.requireNonNull(forcedSender);
                // Any failure while scheduling is swallowed so the latch below is always counted
                // down and a waiting thread is not left blocked.
                try {
                    Transport<LogEvent> transport = forcedSender.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a TransportImpl exposes the context needed to reschedule at HIGHEST
                    // priority. Any other transport is only logged.
                    if (transport instanceof TransportImpl) {
                        EventInternal event = ((TransportImpl) transport).context.withPriority(priority);
                        TransportRuntime.getInstance().scheduler.schedule(event, 1);
                    } else {
                        Logger.warn("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport);
                    }
                } catch (Exception ignored) {
                }
                countDownLatch.countDown();
                break;
            }
        }
    }
}
