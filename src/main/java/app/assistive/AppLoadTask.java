/*
 * Loads launchable apps into a shared list and reacts to the loader's result on the main thread.
 * Its handler is bound to the main looper, so the callback runs there even when run() executes on
 * another thread. Code 2 shows an error toast. Code 1 removes the loading indicator from the
 * favorite dialog's app list and tells the dialog the apps are ready.
 */
package app.assistive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.ui.ReportTarget;
import com.elsanor.assistivetouch.phone.ios.R;

import java.util.ArrayList;

import app.assistive.dialog.FavoriteDialog;

// ─── Runnable that loads launchable apps and reports back on the main looper ───

public final class AppLoadTask implements Runnable {
    public final Context context;
    /**
     * Filled in place by the loader; this class never replaces it.
     */
    public final ArrayList list;
    public final ReportTarget holder;

    public AppLoadTask(Context context, ArrayList list, ReportTarget holder) {
        this.context = context;
        this.list = list;
        this.holder = holder;
    }

    @Override
    public final void run() {
        AppListLoader.loadLaunchableApps(context, list, new LoaderHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(@NonNull Message msg) {
                int i = msg.what;
                if (i == 2) {
                    Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                } else if (i == 1) {
                    // The cast assumes holder.receiver holds a FavoriteDialog.
                    FavoriteDialog popupAddEvent = (FavoriteDialog) holder.receiver;
                    ViewGroup viewLoadAppList = popupAddEvent.viewLoadAppList;
                    View relativeLoading = popupAddEvent.relativeLoading;
                    viewLoadAppList.removeView(relativeLoading);
                    popupAddEvent.onAppsLoaded();
                }
                // Returning true marks the message as handled, so Handler's own handleMessage is
                // not called.
                return true;
            }

        }));
    }
}
