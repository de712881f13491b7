/*
 * Hands out one shared holder of executors through getInstance, so all background work goes to the
 * same worker thread.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors: background holds one worker thread for disk and start-up work off the main
 * thread.
 */
public final class AppExecutors {
    private static AppExecutors instance;

    /**
     * With one thread, tasks run one at a time in the order they were submitted.
     */
    public final Executor background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-background");
        // A daemon thread does not keep the process alive on its own.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * synchronized so threads racing on first use still get the same instance and the same single
     * thread.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
