/*
 * Abstract base for WorkManager worker factories whose final createWorker2 builds a worker by
 * reflection from a class name. Loading and instantiation failures are logged under TAG and
 * produce null rather than an exception. A worker that already reports isUsed is rejected with
 * IllegalStateException, so each call must yield a fresh instance.
 */
package app.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class WorkerFactory {
    public static final String TAG = Logger2.tag("WorkerFactory");

    /**
     * Creates the named worker through its (Context, WorkerParameters) constructor,
     * or returns null if the class cannot be loaded or instantiated.
     */
    @Nullable
    public final ListenableWorker createWorker2(@NonNull final Context appContext, @NonNull final String workerClassName, @NonNull final WorkerParameters params) {
        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz = null;
        try {
            // asSubclass throws ClassCastException for a class that isn't a ListenableWorker.
            // Since Throwable is caught, that and loading errors are both logged, and clazz stays
            // null.
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable error) {
            Logger2.get().error(TAG, androidx.recyclerview.widget.b_2.e("Invalid class: ", workerClassName), error);
        }
        if (clazz != null) {
            try {
                // Only a constructor taking exactly (Context, WorkerParameters) is looked up. An
                // exception thrown inside it arrives wrapped in InvocationTargetException and is
                // logged like the other failures.
                worker = clazz.getDeclaredConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, params);
            } catch (Throwable error) {
                Logger2.get().error(TAG, androidx.recyclerview.widget.b_2.e("Could not instantiate ", workerClassName), error);
            }
        }
        if (worker != null) {
            // isUsed marks a worker that has already been run; returning it would hand the same
            // instance out twice.
            if (!worker.isUsed()) {
                return worker;
            }
            throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", new Object[]{getClass().getName(), workerClassName}));
        }
        // Reached only with worker still null after a logged failure.
        return worker;
    }
}
