/*
 * Holds a target and a kind code, and run dispatches on the kind. Only kind 3 does work: it casts
 * the target to the control panel, waits two seconds off the UI thread, then posts both pads'
 * setup back through the panel's own view queue.
 */
package app.task;

import overlay.ControlCenterPanel;

/**
 * Runs on a worker thread. Kind 3: after the wifi panel has had time to act, the panel's tiles are
 * brought up to date on the UI thread.
 */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                final ControlCenterPanel panel = (ControlCenterPanel) target;
                try {
                    // The two-second block must stay off the UI thread; an interrupt ends the task
                    // with no refresh.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    return;
                }
                panel.post(new Runnable() {
                    @Override
                    public void run() {
                        panel.appPad.setup(panel.service, panel.wifiManager, panel.bluetoothAdapter, panel.audioManager);
                        panel.menuPad.setup(panel.service, panel.wifiManager, panel.bluetoothAdapter, panel.audioManager);
                    }
                });
            } break;
        }
    }
}
