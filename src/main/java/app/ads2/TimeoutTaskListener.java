/*
 * Completion listener that finishes a TimeoutController when the awaited Task<Boolean> ends,
 * whether it succeeded or failed, because neither the task's result nor its exception is read.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.ads.TimeoutController;

public final class TimeoutTaskListener implements OnCompleteListener<Boolean> {

    public final TimeoutController controller;


    public TimeoutTaskListener(TimeoutController controller) {
        this.controller = controller;
    }


    @Override
    public final void onComplete(Task<Boolean> task) {
        TimeoutController timeoutController = this.controller;
        // A null controller fails here, before the done flag is read.
        Objects.requireNonNull(timeoutController);
        // The log shows the flag as it was before this call changes it.
        Log.d("TimeoutHelper", "onDone: " + timeoutController.done.get());

        // Only the first completion acts. Clearing every pending handler callback and message
        // keeps queued work from firing after onComplete.
        if (!timeoutController.done.get()) {
            timeoutController.done.set(true);
            timeoutController.handler.removeCallbacksAndMessages(null);
            timeoutController.callback.onComplete();
        }
    }
}
