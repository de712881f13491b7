/*
 * Handler on a given looper that sends each message to the supplied callback.
 */
package app.assistive;

import android.os.Handler;
import android.os.Looper;

public final class LoaderHandler extends Handler {
    public LoaderHandler(Looper looper, Callback cb) {
        super(looper, cb);
    }
}
