package ads.manager;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.ads.AdsUtil;
import app.concurrent.ExecutorHolder;
import app.concurrent.TaskScope;
import app.intent.IntentHandler;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.SoftReference;
import java.util.Objects;

/**
 * Runs one of several tasks chosen by kind. target, extra and callback are cast according to kind,
 * so a mismatch throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {

    public final Object callback;
    public final int kind;
    public final Object extra, target;

    public TaskRunnable(Object target, Object extra, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResumeAdsManagerImpl resumeAdsManagerImpl = (ResumeAdsManagerImpl) this.target;
                SoftReference softReference = (SoftReference) this.extra;
                String str = (String) this.callback;
                Objects.requireNonNull(resumeAdsManagerImpl);
                Log.d("ResumeAdsManagerImpl", "onAdShowedFullScreenContent.");
                // Kind 0: the ad has shown. The held app open ad is dropped, the loading dialog is
                // closed, and ad_show is logged.
                resumeAdsManagerImpl.appOpenAd = null;
                AdsUtil.safeDismissDialog((Dialog) softReference.get());
                softReference.clear();
                resumeAdsManagerImpl.logEvent("ad_show", str);
                return;

            case 1:
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) this.target,
                        (com.applovin.exoplayer2.h.q_2) this.extra, (com.applovin.exoplayer2.h.m_2) this.callback);
                return;

            case 2:
                // Executes async task
                ExecutorHolder executor = (ExecutorHolder) this.target;
                Runnable runnable = (Runnable) this.extra;
                TaskScope.TaskCallback listener = (TaskScope.TaskCallback) this.callback;
                executor.executor.execute(new com.applovin.exoplayer2.b.a0_2(runnable, listener, 2));
                return;

            default:
                // Any other kind handles the intent. finally completes the task with null even
                // when handleIntent throws.
                IntentHandler intentHandler = (IntentHandler) this.target;
                Intent intent = (Intent) this.extra;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.callback;
                int i = IntentHandler.MODE;
                Objects.requireNonNull(intentHandler);
                try {
                    intentHandler.handleIntent(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
        }
    }
}
