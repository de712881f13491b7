/*
 * This is the timeout side of a race with the config fetch. tryFinish gates the callback, so it
 * fires here only when the controller accepts this path as the finisher.
 */
package callbacks;

import app.ads.TimeoutController;

/**
 * The splash's wait for the remote config timed out: unless the fetch finished first, the
 * controller's callback runs.
 */
public final class ConfigFetchTimeout implements Runnable {
    public final TimeoutController controller;

    public ConfigFetchTimeout(TimeoutController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.tryFinish()) {
            controller.callback.onComplete();
        }
    }
}
