/*
 * Static helpers for Object arrays: allocating them, checking an end index, resizing and nulling
 * out slots. There is also a database-builder factory that refuses names its guard flags. A
 * further routine runs a suspending block in place and turns the result into a return value or a
 * thrown error. The instance method hands out fresh LinkedHashMaps, so the class also serves as an
 * object factory.
 */
package app.task;

import android.content.Context;

import androidx.appcompat.widget.s0_2;

import adload.Marker;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class ArrayUtils implements com.google.gson.internal.p_2 {
    public static final Marker CONDITION_FALSE = new Marker("CONDITION_FALSE", 2);

    public static final Object[] newArray(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        return new Object[capacity];
    }

    public static final void checkToIndex(int toIndex, int size) {
        // Only toIndex greater than size fails, so toIndex is an exclusive end: toIndex 5 with
        // size 5 passes, and 6 throws.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(s0_2.a("toIndex (", toIndex, ") is greater than size (", size, ")."));
        }
    }

    public static final Object[] copyResized(Object[] array, int newSize) {
        be.j_2.g(array, "<this>");
        // Arrays.copyOf truncates when newSize is smaller and pads with null when it is larger, so
        // length 3 resized to 5 gains two null slots.
        Object[] copy = Arrays.copyOf(array, newSize);
        be.j_2.f(copy, "copyOf(this, newSize)");
        return copy;
    }

    public static final y_2.a_2 createDatabaseBuilder(Context context, Class klass, String name) {
        be.j_2.g(context, "context");
        if (ie.j_2.v(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new y_2.a_2<>(context, klass, name);
    }

    public static final void clearAt(Object[] array, int index) {
        be.j_2.g(array, "<this>");
        array[index] = null;
    }

    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
        be.j_2.g(array, "<this>");
        // The end is exclusive, and fromIndex at or past toIndex clears nothing.
        for (; fromIndex < toIndex; fromIndex++) {
            array[fromIndex] = null;
        }
    }

    // Invokes the block directly in the scope; returns its result, or the suspension marker when it does not complete at once.
    public static final Object runUndispatched(pe.s_2 scope, Object receiver, ae.p_2 block) {
        try {
            Object result;
            try {
                be.u_2.a(block, 2);
                result = block.m(receiver, scope);
            } catch (Throwable e) {
                // A throwing block is wrapped rather than propagated, so a failure goes through
                // the same completion handling as a normal result.
                result = new ke.s_2(e);
            }
            Object outcome = ud.a_2.COROUTINE_SUSPENDED;
            // The suspension marker is returned as is; any other result is handed to the scope,
            // and a wrapped failure coming back is rethrown.
            if (result != outcome) {
                Object state = scope.i0(result);
                if (state != ba.h_2.c) {
                    if (state instanceof ke.s_2) {
                        throw ((ke.s_2) state).a;
                    }
                    outcome = ba.h_2.q(state);
                }
            }
            return outcome;
        } catch (Throwable thrown) {
            // The generic cast lets checked throwables escape unchanged without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object b() {
        return new LinkedHashMap<>();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
