/*
 * Dialog that shows the apps in the shared list as a four-column grid. With an empty list the
 * constructor starts a thread running AppLoadTask with a ReportTarget for this dialog and leaves
 * the progress bar showing; with a filled list it removes the bar and builds the grid at once. A
 * tap passes the app at that position to the EditorCallback and then dismisses the dialog.
 */
package app.assistive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assistive.AppLoadTask;
import app.model.AppInfo;
import app.ui.ItemAdapter;
import app.ui.TypeSelectListener;

import callbacks.EditorCallback;

import app.ui.ReportTarget;

import java.util.ArrayList;

/**
 * The installed apps in a grid, loaded on a worker thread behind a progress view; the app tapped
 * goes to the callback and the dialog closes.
 */
public final class FavoriteDialog extends Dialog {
    public final ArrayList<AppInfo> list;
    public final EditorCallback callback;
    public final ViewGroup viewLoadAppList;
    public final View relativeLoading;

    public FavoriteDialog(Context context, ArrayList<AppInfo> list, EditorCallback callback) {
        super(context);
        this.list = list;
        this.callback = callback;
        // requestWindowFeature must come before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes follow the screen width: a 1080 px wide screen gives a 180 px spinner and a window
        // of 972 by 1296 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        viewLoadAppList = new FrameLayout(context);
        viewLoadAppList.setBackgroundColor(Color.WHITE);
        relativeLoading = new ProgressBar(context);
        viewLoadAppList.addView(relativeLoading, new FrameLayout.LayoutParams(width / 6, width / 6, android.view.Gravity.CENTER));
        setContentView(viewLoadAppList);
        getWindow().setLayout(width * 9 / 10, width * 12 / 10);
        // The editor hands every dialog the same list, so the apps are loaded only once.
        if (list.isEmpty()) {
            new Thread(new AppLoadTask(context, list, new ReportTarget(this))).start();
        } else {
            viewLoadAppList.removeView(relativeLoading);
            onAppsLoaded();
        }
    }

    /**
     * Builds the grid and adds it over the white container; it touches views, so whatever calls it
     * must do so on the main thread.
     */
    public void onAppsLoaded() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new ItemAdapter(list, new TypeSelectListener() {
            @Override
            public void onTypeSelected(int position) {
                // The list is read at tap time, so the position indexes the same list the adapter
                // shows.
                callback.onAppSelected(list.get(position));
                dismiss();
            }
        }));
        viewLoadAppList.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
