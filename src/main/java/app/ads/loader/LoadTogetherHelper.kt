/*
 * Starts every loader and calls the callback once all of them report done, or when the timeout
 * passes first. Each loader gets a callback bound to its index that sets its own flag, and the
 * combined flow recomputes whenever any flag changes. Two coroutines on the main dispatcher race:
 * the collector and a timer that cancels it if still active.
 */
package app.ads.loader

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class LoadTogetherHelper(
    private val items: List<Loader>,
    private val timeoutMillis: Long,
) {
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * One flag per loader, in the order of items, so index i always refers to items[i].
     */
    private val completed = items.map { MutableStateFlow(false) }
    private val combinedFlow = combine(completed) { values ->
        Log.d(TAG, "received: ${values.toList()}")
        // True only when every flag is true; for example, [true, false] gives false.
        values.all { it }
    }

    fun loadTogether(callback: AdCallback) {
        // With no loaders, the callback runs at once and no coroutine or timer is started.
        if (items.isEmpty()) return callback.onComplete()

        val loadingDeferred = scope.launch {
            combinedFlow.collect { allLoaded ->
                if (allLoaded) {
                    // On resuming, yield checks for cancellation, so a timer that cancelled the
                    // collector meanwhile stops this second callback.
                    yield()
                    callback.onComplete()

                    /**
                     * Stop collecting once every loader has finished
                     */
                    throw CancellationException()
                }
            }
        }
        loadingDeferred.invokeOnCompletion {
            Log.d(TAG, "loadTogether: complete load")
        }

        // Stop waiting after the timeout and notify with whatever has loaded so far
        scope.launch {
            delay(timeoutMillis)
            Log.d(TAG, "loadTogether: next ${loadingDeferred.isActive} ${loadingDeferred.isCompleted} ${loadingDeferred.isCancelled}")
            // Completion through the thrown exception leaves the collector inactive, so the
            // callback is not repeated here.
            if (loadingDeferred.isActive) {
                loadingDeferred.cancel()
                callback.onComplete()
            }
        }

        items.forEachIndexed { index, item -> item.loadAd(LoaderDoneCallback(index, this)) }
    }

    interface Loader {
        fun loadAd(callback: AdCallback)
    }

    private class LoaderDoneCallback(
        private val index: Int,
        private val helper: LoadTogetherHelper,
    ) : AdCallback {
        override fun onComplete() {
            // Repeated completions from one loader just set the same value again.
            helper.completed[index].value = true
        }
    }

    companion object {
        private const val TAG = "LoadTogetherHelper"
    }

}
