/*
 * Defers work to another executor. When run, it wraps the runnable and its task callback in a
 * DispatchRunnable with kind 2 and submits that to the executor held by the ExecutorHolder. The
 * wrapped work therefore runs on that executor, not on the thread that called run.
 */
package app.task;

import ads.interstitial.DispatchRunnable;

import executors.ExecutorHolder;
import executors.TaskScope;

public final class ExecuteTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;

    public ExecuteTask(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExecutorHolder executorHolder = (ExecutorHolder) this.first;
        Runnable runnable = (Runnable) this.second;
        TaskScope.TaskCallback taskCallback = (TaskScope.TaskCallback) this.third;
        executorHolder.executor.execute(new DispatchRunnable(runnable, taskCallback, 2));
    }
}
