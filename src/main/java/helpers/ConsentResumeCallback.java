/*
 * Connects the callback-style consent step to a suspended coroutine: onComplete resumes the stored
 * continuation with Unit.
 */
package helpers;

import app.ads.loader.AdCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Consent gathering has finished: the waiting splash coroutine goes on (once).
 */
public final class ConsentResumeCallback implements AdCallback {
    public final Continuation<Unit> continuation;
    private boolean resumed;

    public ConsentResumeCallback(Continuation<Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete() {
        // A continuation can be resumed only once, so a repeated onComplete is ignored instead of
        // failing.
        if (!resumed) {
            resumed = true;
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
