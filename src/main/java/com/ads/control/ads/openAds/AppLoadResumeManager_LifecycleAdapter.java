/*
 * Routes lifecycle events to AppLoadResumeManager: start calls onResume, stop calls onStop and
 * pause calls onPause, and calls flagged onAny are ignored. With a logger, each method runs only
 * if logger.h returns true for its name; with none, every matching event is delivered.
 */
package com.ads.control.ads.openAds;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d_2;
import androidx.lifecycle.p;

public class AppLoadResumeManager_LifecycleAdapter implements d_2 {

    public final AppLoadResumeManager owner;

    public AppLoadResumeManager_LifecycleAdapter(AppLoadResumeManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, p logger) {
        boolean hasLogger = (logger != null);
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.h("onResume")) {
                owner.onResume();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.h("onStop")) {
                owner.onStop();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.h("onPause")) {
                owner.onPause();
            }
        }
    }
}
