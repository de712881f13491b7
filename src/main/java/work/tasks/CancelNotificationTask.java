/*
 * Runnable that cancels one notification by id through the foreground service's notification
 * manager. This lets the cancel be passed around and run later.
 */
package work.tasks;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.mNotificationManager.cancel(this.notificationId);
    }
}
