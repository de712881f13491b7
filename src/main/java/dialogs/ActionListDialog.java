/*
 * Builds its whole content in code: a white four-column grid of actions that TypeAdapter fills,
 * inside a dialog with no title, sized to most of the screen width.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ActionInfo;
import app.ui.TypeAdapter;
import app.ui.TypeSelectListener;

import java.util.ArrayList;

/**
 * A grid of actions; a tap hands the action's id to the listener and closes the dialog.
 */
public final class ActionListDialog extends Dialog {

    public ActionListDialog(Context context, ArrayList<ActionInfo> actions, final TypeSelectListener listener) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new TypeAdapter(actions, new TypeSelectListener() {
            @Override
            public void onTypeSelected(int actionId) {
                // The outer listener hears the id first and the dialog closes after it, so one tap
                // chooses exactly one action.
                listener.onTypeSelected(actionId);
                dismiss();
            }
        }));
        setContentView(recyclerView);
        // Multiplying before dividing keeps the integer result exact enough: a display 1080 pixels
        // wide gives 1080 * 9 / 10 = 972 pixels, and the height follows the grid.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
