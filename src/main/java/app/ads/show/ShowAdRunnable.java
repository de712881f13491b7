/*
 * Runs when the resume ad is dismissed: it clears the manager's appOpenAd and showing fields, then
 * dismisses the loading dialog and clears its soft reference. Because the reference is soft, get
 * may return null if the dialog has been collected, and that null is what goes to
 * safeDismissDialog.
 */
package app.ads.show;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import java.lang.ref.SoftReference;

import ads.manager.ResumeAdsManagerImpl;
import app.ads.AdsUtil;

/**
 * The resume ad was dismissed: it is dropped, the manager may show again, and the loading dialog
 * is closed.
 */
public final class ShowAdRunnable implements Runnable {
    public final ResumeAdsManagerImpl manager;
    public final Context context;
    public final SoftReference<Dialog> dialogRef;

    public ShowAdRunnable(ResumeAdsManagerImpl manager, Context context, SoftReference<Dialog> dialogRef, int kind) {
        this.manager = manager;
        this.context = context;
        this.dialogRef = dialogRef;
    }

    @Override
    public void run() {
        Log.d("ResumeAdsManagerImpl", "onAdDismissedFullScreenContent.");
        manager.appOpenAd = null;
        manager.showing = false;
        // clear runs after the dismiss, so a later run of this object can no longer reach the
        // dialog.
        AdsUtil.safeDismissDialog(dialogRef.get());
        dialogRef.clear();
    }
}
