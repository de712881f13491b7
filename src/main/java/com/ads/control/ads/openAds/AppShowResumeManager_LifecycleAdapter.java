/*
 * Routes only the start event to AppShowResumeManager.onResume and skips calls flagged onAny. With
 * a logger, the call happens only if logger.h returns true for "onResume".
 */
package com.ads.control.ads.openAds;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d_2;
import androidx.lifecycle.p;

public class AppShowResumeManager_LifecycleAdapter implements d_2 {

    public final AppShowResumeManager owner;

    public AppShowResumeManager_LifecycleAdapter(AppShowResumeManager owner) {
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
        }
    }
}
