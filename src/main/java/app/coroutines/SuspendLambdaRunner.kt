package app.coroutines

/**
 * Invokes suspendLambda with receiver as this and returns its result.
 */
suspend fun <REC, RET> runSuspendLambda(suspendLambda: suspend REC.() -> RET, receiver: REC) = suspendLambda(receiver)
