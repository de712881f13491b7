/*
 * Connects the callback-style fetch step to a suspended coroutine by resuming the stored
 * continuation with Unit.
 */
package helpers;

import app.ads2.AdFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The splash's remote config fetch has finished or timed out: the waiting coroutine goes on.
 */
public final class FetchResumeCallback implements AdFlow {
    public final Continuation<Unit> continuation;

    public FetchResumeCallback(Continuation<Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void proceed() {
        // Each proceed resumes the coroutine, so proceed must be reached only once per fetch; a
        // continuation cannot be resumed twice.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
