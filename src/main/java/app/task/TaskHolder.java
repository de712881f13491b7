/*
 * Implements TaskSource by holding one public, mutable delegate that other tasks call.
 */
package app.task;

import sources.TaskSource;

public final class TaskHolder implements TaskSource {
    public y_2.d_2 delegate;
}
