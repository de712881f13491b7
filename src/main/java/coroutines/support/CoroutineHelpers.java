/*
 * Static helpers for coroutine and collection code. They map the UI mode, create a mutex, wrap and
 * rethrow Result failures, reuse cancellable continuations, build ranges and progressions, encode
 * durations and grow a one-or-many list. The class also acts as a Gson ObjectConstructor that
 * supplies sets. uiModeManager is shared static state and must be assigned before getUiModeType
 * runs.
 */
package coroutines.support;

import android.app.UiModeManager;

import com.google.gson.internal.ObjectConstructor;

import continuations.ActiveState;
import continuations.CancellableContinuation;
import continuations.CancellableContinuationImpl;
import continuations.CompletedContinuation;
import continuations.DisposableHandle;
import continuations.DisposeOnCancel;

import conversions.DurationConversions;

import coroutine.Continuation;

import dispatch.DispatchedContinuation;

import duration.Duration;
import duration.DurationSettings;
import duration.DurationUnit;

import intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import markers.ReuseMarkers;

import ranges.IntProgression;
import ranges.IntRange;
import ranges.LongRange;

import result.Result;

import symbols.Symbol;

import sync.Mutex;
import sync.MutexImpl;

public class CoroutineHelpers implements ObjectConstructor {
    public static UiModeManager uiModeManager;
    public static final Symbol noDecision = new Symbol("NO_DECISION", 2);

    // Normal mode maps to 2, television to 1, everything else to 3.
    public static int getUiModeType() {
        // 1 and 4 are Android's normal and television mode types.
        int currentModeType = CoroutineHelpers.uiModeManager.getCurrentModeType();
        if (currentModeType != 1) {
            if (currentModeType != 4) {
                return 3;
            }
            return 1;
        }
        return 2;
    }

    public static final Mutex createMutex() {
        return new MutexImpl(true, 1);
    }

    /**
     * The failure wraps the exception so throwOnFailure can later rethrow it. A null exception is
     * rejected.
     */
    public static final Object toFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * If the continuation is cancelled, DisposeOnCancel disposes the handle. The continuation must
     * be a CancellableContinuationImpl for the cast to work.
     */
    public static final void attachHandler(CancellableContinuation continuation, DisposableHandle handle) {
        DisposeOnCancel disposeOnCancel = new DisposeOnCancel(handle);
        ((CancellableContinuationImpl) continuation).invokeOnCancellation(disposeOnCancel);
    }

    /**
     * Step -1 makes a descending progression from from toward to.
     */
    public static final IntProgression progressionOf(int from, int to) {
        return new IntProgression(from, to, -1);
    }

    // Reuses the continuation cached in a dispatched continuation when it can be reset, else creates a new one.
    public static final CancellableContinuationImpl acquireCancellable(Continuation delegate) {
        boolean isDispatched = delegate instanceof DispatchedContinuation;
        // This flag is cleared when the claimed continuation cannot be reset.
        int reusable = 1;
        if (!isDispatched) {
            // Continuations that are not dispatched always get a fresh instance in mode 1.
            return new CancellableContinuationImpl<>(delegate, 1);
        }
        DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
        AtomicReferenceFieldUpdater updater = DispatchedContinuation.REUSABLE_CONTINUATION;
        CancellableContinuationImpl result;
        CancellableContinuationImpl claimed;
        while (true) {
            Object state = updater.get(dispatched);
            result = null;
            // An empty slot is marked claimed and the loop exits with nothing to reuse, so a new
            // mode-2 continuation is created at the end.
            if (state == null) {
                DispatchedContinuation.REUSABLE_CONTINUATION.set(dispatched, ReuseMarkers.REUSABLE_CLAIMED);
                claimed = null;
                break;
            }
            if (state instanceof CancellableContinuationImpl) {
                AtomicReferenceFieldUpdater casUpdater = DispatchedContinuation.REUSABLE_CONTINUATION;
                Symbol marker = ReuseMarkers.REUSABLE_CLAIMED;
                int swapped;
                // The swap is retried only while the slot still holds the same object. If another
                // thread changed it, swapped is 0 and the outer loop reads the slot again.
                while (true) {
                    if (casUpdater.compareAndSet(dispatched, state, marker)) {
                        swapped = 1;
                        break;
                    }
                    if (casUpdater.get(dispatched) != state) {
                        swapped = 0;
                        break;
                    }
                }
                if (swapped != 0) {
                    claimed = (CancellableContinuationImpl) state;
                    break;
                }
                continue;
            }
            // While the slot holds the claimed marker or a Throwable, the loop keeps spinning and
            // rereading. Any other value is an inconsistent state.
            if (state != ReuseMarkers.REUSABLE_CLAIMED && !(state instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + state).toString());
            }
        }
        if (claimed != null) {
            AtomicReferenceFieldUpdater stateUpdater = CancellableContinuationImpl.STATE;
            Object state = stateUpdater.get(claimed);
            // A continuation already resumed with an idempotent token cannot be reset. It is
            // detached from its parent and replaced.
            if (state instanceof CompletedContinuation && ((CompletedContinuation) state).idempotentResume != null) {
                claimed.detachChild();
                reusable = 0;
            } else {
                // Resetting the decision-and-index word and the state to active lets the cached
                // object be reused as if new.
                CancellableContinuationImpl.DECISION_AND_INDEX.set(claimed, 536870911);
                stateUpdater.set(claimed, ActiveState.INSTANCE);
            }
            if (reusable != 0) {
                result = claimed;
            }
            if (result != null) {
                return result;
            }
        }
        // Dispatched delegates that yielded nothing reusable get mode 2.
        return new CancellableContinuationImpl<>(delegate, 2);
    }

    /**
     * Grows a value that holds one element or a list. null plus a gives a; a plus b gives a new
     * list [a, b]; [a, b] plus c appends in place.
     */
    public static final Object appendToList(Object obj, Object element) {
        if (obj == null) {
            return element;
        } else {
            if ((obj instanceof ArrayList)) {
                ((ArrayList) obj).add(element);
                return obj;
            } else {
                ArrayList arrayList = new ArrayList(4);
                arrayList.add(obj);
                arrayList.add(element);
                return arrayList;
            }
        }
    }

    /**
     * The new step keeps the direction of the original. A progression from 10 down to 1 with step
     * 3 gets step -3. A step of 0 throws "Step must be positive, was: 0.".
     */
    public static final IntProgression withStep(IntProgression progression, int step) {
        Intrinsics.checkNotNullParameter(progression, "<this>");
        boolean positive = step > 0;
        Intrinsics.checkNotNullParameter(Integer.valueOf(step), "step");
        if (positive) {
            int first = progression.first;
            int last = progression.last;
            int signedStep = progression.step <= 0 ? -step : step;
            return new IntProgression(first, last, signedStep);
        } else {
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Step must be positive, was: ");
            stringBuilder.append(Integer.valueOf(step));
            stringBuilder.append('.');
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }

    /**
     * Only a Result.Failure throws, with its own exception unchanged. Every other value returns
     * normally.
     */
    public static final void throwOnFailure(Object obj) {
        try {
            if ((obj instanceof Result.Failure)) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable escape without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Raw duration value: nanoseconds shifted left by one, or clamped milliseconds shifted left with the low bit set.
    public static final long toDurationRaw(int value, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        long raw;
        // Units up to seconds always fit. An int count of seconds is at most about 2.1e18 ns,
        // inside the nanosecond limit, so the value is stored as nanoseconds shifted left.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            raw = DurationConversions.convert(value, unit, DurationUnit.NANOSECONDS) << 1;
            Duration.Companion companion = Duration.Companion;
            int assertionsEnabled = DurationSettings.assertionsEnabled;
        } else {
            long longValue = value;
            DurationUnit nanoseconds = DurationUnit.NANOSECONDS;
            // For larger units, the nanosecond limit is converted into that unit. For minutes this
            // is about 76.8 million, and values beyond it fall back to milliseconds.
            long maxInUnit = DurationConversions.convert(4611686018426999999L, nanoseconds, unit);
            if (new LongRange(-maxInUnit, maxInUnit).contains(longValue)) {
                raw = DurationConversions.convert(longValue, unit, nanoseconds) << 1;
                Duration.Companion companion = Duration.Companion;
                int assertionsEnabled = DurationSettings.assertionsEnabled;
            } else {
                DurationUnit milliseconds = DurationUnit.MILLISECONDS;
                Intrinsics.checkNotNullParameter(milliseconds, "targetUnit");
                // TimeUnit.convert saturates at the long limits. The clamp below keeps the left
                // shift from overflowing, and the added low bit marks the value as milliseconds.
                long millis = milliseconds.timeUnit.convert(longValue, unit.timeUnit);
                if (millis < -4611686018427387903L) {
                    millis = -4611686018427387903L;
                } else if (millis > 4611686018427387903L) {
                    millis = 4611686018427387903L;
                }
                raw = (millis << 1) + 1L;
                Duration.Companion companion = Duration.Companion;
                int assertionsEnabled = DurationSettings.assertionsEnabled;
            }
        }
        return raw;
    }

    /**
     * to is exclusive, so (0, 5) gives 0..4. When to is Integer.MIN_VALUE, to - 1 would overflow,
     * so the empty range is returned instead.
     */
    public static final IntRange createIntRange(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            IntRange.Companion companion = IntRange.Companion;
            return IntRange.EMPTY;
        }
        return new IntRange(from, to - 1);
    }

    @Override
    public Object construct() {
        return new LinkedHashSet();
    }

    /**
     * The unchecked cast to the generic T lets a checked Throwable be thrown without declaring it.
     * The method never returns, and its RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
