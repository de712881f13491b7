package ads.manager;

import app.ads.loader.AdCallback;

import java.util.function.Consumer;

/**
 * Shared stateless consumers. CALL_CALLBACK completes an AdCallback and RUN_RUNNABLE runs a
 * Runnable. Any kind other than 0 takes the Runnable branch.
 */
public final class CallbackConsumer implements Consumer {
    public static final CallbackConsumer CALL_CALLBACK = new CallbackConsumer(0);

    public final int kind;

    public CallbackConsumer(int kind) {
        this.kind = kind;
    }

    public static final CallbackConsumer RUN_RUNNABLE = new CallbackConsumer(1);

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((AdCallback) obj).onComplete();
                break;
            default:
                ((Runnable) obj).run();
                break;
        }
    }
}
