package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Invokes block with receiver as this and returns its result.
 */
suspend fun <T, R> runContinuation(context: CoroutineContext, block: suspend T.() -> R, receiver: T) = block(receiver)
