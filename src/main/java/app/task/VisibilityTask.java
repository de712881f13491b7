/*
 * A Runnable with a single target: kind 0 invokes the delegate of a TaskHolder, and any other kind
 * hides a ProgressView.
 */
package app.task;

import be.j_2;

import views.ProgressView;

public final class VisibilityTask implements Runnable {
    public final int kind;
    public final Object target;

    public VisibilityTask(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskHolder taskHolder = (TaskHolder) this.target;
                j_2.g(taskHolder, "this$0");
                // The delegate must be assigned before this runs; otherwise the call throws
                // NullPointerException.
                taskHolder.delegate.a();
                return;
            default:
                ((ProgressView) this.target).setVisibility(8);
                return;
        }
    }
}
