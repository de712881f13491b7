/*
 * Ends any suspend call with the given exception instead of a result; T is inferred at the call
 * site, so it can stand wherever a value is expected.
 */
package retrofit.ext

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

suspend fun <T> suspendAndThrow(
  exception: Exception,
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
  // Rethrow from a dispatched task so the caller always suspends first
  Dispatchers.Default.dispatch(continuation.context, Runnable {
    // intercepted() routes the resume through the caller's own dispatcher, so the exception
    // surfaces in the caller's context, not on the Default thread.
    continuation.intercepted().resumeWithException(exception)
  })
  // Returning the marker suspends the caller; the dispatched task later resumes it with the
  // exception.
  COROUTINE_SUSPENDED
}
