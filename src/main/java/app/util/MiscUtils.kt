/*
 * Collects unrelated static helpers in one companion object: an easing curve, a cursor column
 * lookup with fallbacks, a primitive-to-wrapper class mapping, placeholder string formatting,
 * two-string interleaving, an editor hint lookup, and coroutine resume and exception reporting.
 * None of the functions reads or writes state used by another, and none needs to be called in any
 * order, since each takes what it needs as arguments. The coroutine helpers need the most care.
 * resumeDispatched installs a continuation's thread context around the resume and restores it in a
 * finally block. handleCoroutineException reports to the registered handlers before the current
 * thread's uncaught-exception handler.
 */
package app.util

import android.database.Cursor
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import androidx.lifecycle.LifecycleOwner
import com.elsanor.assistivetouch.phone.ios.R
import coroutines.CoroutineContexts
import coroutines.DispatchedTask
import coroutinesinternal.DiagnosticContextException
import coroutinesinternal.DispatchedContinuation
import coroutinesinternal.PlatformExceptionHandlers
import coroutinesinternal.ThreadContexts
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class MiscUtils {

    companion object {

        fun isOneOrTwo(i: Int): Boolean = i == 1 || i == 2

        /**
         * Attribute ids in name order. Each position in this array stands for one attribute, so
         * inserting or reordering entries shifts every later position.
         */
        val lottieAttributes = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds,
            R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_speed,
            R.attr.lottie_url
        )

        /**
         * Cubic ease-in-out from 0 at time 0 to change at time duration: the first half
         * accelerates as half*t^3 and the second half mirrors it around the midpoint. With change
         * 10 and duration 4, time 1 gives t=0.5 and 5*0.125=0.625, time 2 gives 5, and time 4
         * gives t=2, shifted to 0, so 5*2=10.
         */
        fun easeInOutCubic(time: Float, change: Float, duration: Float): Float {
            var t = time / (duration / 2.0f)
            val half = change / 2.0f
            return if (t < 1.0f) {
                half * t * t * t + 0.0f
            } else {
                // Shifting t into -1..0 makes t^3+2 run from 1 to 2, so the value rises from half
                // to change over the second half.
                t -= 2f
                half * (t * t * t + 2) + 0.0f
            }
        }

        /**
         * Resolves a column index or throws. It tries the exact name first, then the name wrapped
         * in backquotes, then, on API 25 and below, a scan for a qualified name. It never returns
         * a negative value, so callers need no -1 check.
         */
        fun getColumnIndex(c: Cursor, name: String): Int {
            var index = c.getColumnIndex(name)
            if (index < 0) {
                index = c.getColumnIndex("`$name`")
                if (index < 0) {
                    index = -1
                    // Older SQLite versions may report columns as "table.column"
                    if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                        // index2 tracks each column's position because the loop iterates names,
                        // not indices.
                        var index2 = 0
                        val catchColumnName = ".$name"
                        val itemColumnName = ".$name`"
                        for (it in c.columnNames) {
                            // A match must be at least two characters longer than name, so a bare
                            // name never matches here. For name 'id', both 'user.id' and
                            // '`user.id`' match, and the first match wins.
                            if (it.length >= name.length + 2 &&
                                (it.endsWith(catchColumnName) || it[0] == '`' && it.endsWith(
                                    itemColumnName
                                ))
                            ) {
                                index = index2
                                break
                            }
                            index2++
                        }
                    }
                }
            }
            if (index >= 0) {
                return index
            }
            // Listing the names can itself fail. That failure is logged and 'unknown' is used, so
            // the error below is still thrown with a readable message.
            val availableColumns = try { c.columnNames.joinToString() } catch (th: Exception) {
                Log.d(
                    "RoomCursorUtil",
                    "Cannot collect column names for debug purposes",
                    th
                ); "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        /**
         * Stores the owner as a view tag under the lifecycle-owner key; passing null clears that
         * tag.
         */
        fun bindLifecycleOwner(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        /**
         * Maps each primitive class, including void, to its wrapper class and returns any other
         * class unchanged. For example, int becomes Integer, while String stays String.
         */
        fun toBoxedClass(type: Class<*>): Class<*> {
            return when {
                type == Int::class.javaPrimitiveType -> Int::class.javaObjectType
                type == Float::class.javaPrimitiveType -> Float::class.javaObjectType
                type == Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                type == Double::class.javaPrimitiveType -> Double::class.javaObjectType
                type == Long::class.javaPrimitiveType -> Long::class.javaObjectType
                type == Char::class.javaPrimitiveType -> Char::class.javaObjectType
                type == Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                type == Short::class.javaPrimitiveType -> Short::class.javaObjectType
                type == Void.TYPE -> Void::class.java
                else -> type
            }
        }

        /**
         * Substitutes arguments into '%s' placeholders in order, tolerating mismatched counts and
         * toString() failures. Unused placeholders stay literal: 'a %s b %s' with the single
         * argument 1 gives 'a 1 b %s'. Surplus arguments are appended in brackets: 'x=%s' with 1,
         * 2, 3 gives 'x=1 [2, 3]'. No other format specifier is interpreted.
         */
        fun lenientFormat(template: String, vararg args1: Any?): String {
            // The arguments are replaced by their string forms in place
            @Suppress("UNCHECKED_CAST")
            val args = args1 as Array<Any?>
            var i = 0
            while (i < args.size) {
                // Each entry is replaced by its string once, so every toString() runs exactly once
                // even though the value is used later.
                args[i] = lenientToString(args[i])
                i++
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                // Skips the two placeholder characters so the next search starts after them.
                templateStart = placeholderStart + 2
            }
            // Copies the template tail, including any placeholders left unfilled.
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Returns 'null' for null and otherwise toString(). An exception from toString() is logged
         * and replaced by a marker built from the class name and identity hash, so one bad
         * argument cannot abort the formatting.
         */
        private fun lenientToString(o: Any?): String {
            if (o == null) {
                return "null"
            }
            return try {
                o.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString =
                    o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }

        /**
         * Alternates characters, starting with fileName. fileName must be as long as segmentName
         * or exactly one longer; otherwise IllegalArgumentException is thrown. 'ace' with 'bd'
         * gives 'abcde', 'ab' with 'cd' gives 'acbd', and 'ab' with 'c' gives 'acb'.
         */
        fun interleave(fileName: String, segmentName: String): String {
            val diff = fileName.length - segmentName.length
            if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")

            val result = StringBuilder(fileName.length + segmentName.length)
            for (i in fileName.indices) {
                result.append(fileName[i])
                // Guards the one-longer case, where fileName's last character has no partner.
                if (segmentName.length > i) {
                    result.append(segmentName[i])
                }
            }

            return result.toString()
        }

        /**
         * Fills in a missing editor hint from the nearest ancestor that implements WithHint. It
         * leaves an existing hint alone and does nothing when there is no connection. The
         * connection is returned unchanged in every case.
         */
        fun applyHintText(nextConnection: InputConnection?, outAttrs: EditorInfo, view: View): InputConnection? {
            if (nextConnection == null || outAttrs.hintText != null) return nextConnection
            var next = view.parent
            // The walk ends at the first WithHint ancestor or at the first parent that is not a
            // View, which is the top of the view tree.
            while (next is View) {
                if (next is WithHint) {
                    outAttrs.hintText = next.hint
                    break
                }
                next = next.parent
            }
            return nextConnection
        }

        /**
         * Resumes continuation with the task's outcome: an exceptional result becomes
         * Result.failure, and anything else becomes Result.success of the successful value. When
         * resume is true, the continuation must be a DispatchedContinuation, or the cast throws
         * ClassCastException.
         */
        fun resumeDispatched(outcome: DispatchedTask<Any?>, continuation: Continuation<Any?>, resume: Boolean) {
            // takeState is called once, and both result accessors read that same state.
            val state: Any? = outcome.takeState()
            val exception = outcome.getExceptionalResult(state)
            val result = if (exception != null) {
                Result.failure<Any?>(exception)
            } else {
                Result.success<Any?>(outcome.getSuccessfulResult(state))
            }
            if (resume) {
                val dispatched = continuation as DispatchedContinuation<Any?>
                val context = dispatched.continuation.context
                // Installs the continuation's thread-context elements before resuming and keeps
                // the previous values so they can be restored.
                val oldValue = ThreadContexts.updateThreadContext(context, dispatched.countOrElement)
                // When no thread elements were installed, there is nothing to track, so no
                // undispatched completion is registered.
                val oldValue2 = if (oldValue === ThreadContexts.NO_THREAD_ELEMENTS) null else CoroutineContexts.updateUndispatchedCompletion(
                    dispatched.continuation,
                    context,
                    oldValue
                )
                try {
                    dispatched.continuation.resumeWith(result)
                    // Returning inside try still runs the finally block and skips the plain resume
                    // at the end.
                    return
                } finally {
                    // Restores the previous thread context when no completion was registered, or
                    // when the registered one's clearThreadContext() returns true.
                    if (oldValue2 == null || oldValue2.clearThreadContext()) ThreadContexts.restoreThreadContext(
                        context,
                        oldValue
                    )
                }
            }
            // Without resume, the result is delivered with the current thread context untouched.
            continuation.resumeWith(result)
        }

        /**
         * A handler that throws does not stop the remaining handlers. Its failure goes to the
         * current thread's uncaught-exception handler, wrapped with the original exception
         * attached as suppressed, unless the handler rethrew that same object. The original
         * exception is then delivered to that thread handler after the loop.
         */
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Let every registered handler see the exception
            for (handler in PlatformExceptionHandlers.handlers) {
                try {
                    handler.handleException(exception)
                } catch (t: Throwable) {
                    val failure = if (exception === t) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", t).also {
                            it.addSuppressed(exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, failure)
                }
            }
            // Attach the context for diagnostics, then hand the exception to the thread's handler
            try {
                // Any failure while attaching the context is swallowed so that the delivery below
                // still happens.
                exception.addSuppressed(DiagnosticContextException(context))
            } catch (t: Throwable) {
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        /**
         * Both log helpers below write at error level under the same tag and include the stack
         * trace.
         */
        fun logOmidException(message: String, e: Exception) {
            Log.e("OMIDLIB", message, e)
        }

        fun logOmidError(message: String, e: Exception) {
            Log.e("OMIDLIB", message, e)
        }

        var instance: MiscUtils? = null
    }
}
