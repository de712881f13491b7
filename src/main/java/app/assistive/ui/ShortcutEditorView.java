/*
 * Editor screen for a list of action icons: a hint line, an IconGridLayout inside a section, a
 * divider, a row with an icon-count label and an ActionEditorBar, and a reset row. The caller
 * picks which list is edited through setId, which records the mode, loads the matching list from
 * Prefs into the grid and refreshes the count. Tapping an icon reaches onSelected, which records
 * the tapped view in target and opens an ActionListDialog of actions in device or menu mode, or a
 * FavoriteDialog of apps otherwise. Results go to an ActionTypeListener or PickedAppBinder built
 * around this view. The constructor wires the grid's listener, so it must finish before setId
 * loads items.
 */
package app.assistive.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.assistive.Prefs;
import dialogs.ActionListDialog;
import app.assistive.dialog.FavoriteDialog;
import app.model.ActionInfo;
import app.model.AppInfo;
import app.ui.listeners.MenuClickListener;
import panel.ActionTarget;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.ActivityMenu;
import com.elsanor.assistivetouch.phone.ios.views.custom.TextM;

import java.util.ArrayList;

public final class ShortcutEditorView extends HeaderView implements ActionEditorBar.OnUpDownListener,
        ItemSelectListener {


    public final IconGridLayout iconGrid;


    public final LightTextView countLabel;
    /**
     * Item last tapped in the grid; it is set before any dialog opens, so result handlers built
     * with this view can reach it.
     */
    public ActionItemView target;
    /**
     * Holds the value passed to setId; onSelected branches on it.
     */
    public int mode;
    /**
     * Created on the first tap outside device and menu modes and then reused, so every
     * FavoriteDialog gets the same list object.
     */
    public ArrayList<AppInfo> actionList;


    public ShortcutEditorView(Context c) {
        super(c);
        // The context must be an ActivityMenu; any other Context makes this cast throw
        // ClassCastException.
        ActivityMenu activity = (ActivityMenu) c;
        final Context context = activity;
        setTitleSize(7);
        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        // Spacing unit of a 25th of the width, 43 px on a 1080 px screen.
        int pdAll = totalWidth / 25;

        TextView txTap = new LightTextView(context);
        txTap.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.1f * totalWidth / 100f);
        txTap.setTextColor(Color.parseColor("#888888"));
        txTap.setText(R.string.tap_icon);


        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        // At 1080 px these margins are left 64, top 86, right 43 and bottom 14.
        params.setMargins(pdAll * 3 / 2, pdAll * 2, pdAll, pdAll / 3);
        this.addView(txTap, params);

        ViewGroup grid = this.addSection(0);


        this.iconGrid = new IconGridLayout(context);
        // Set before setId loads items, because IconGridLayout copies the listener into each item
        // when it creates it.
        iconGrid.setItemClickResult(this);
        // 72% of the width, the same share IconGridLayout uses of the smaller screen side for its
        // layout square, so its icons fit when the width is that side.
        int size = totalWidth * 72 / 100;
        params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(totalWidth * 10 / 100, pdAll, 0, pdAll);
        grid.addView(iconGrid, params);

        View line = new View(context);
        line.setAlpha(0.6f);
        line.setBackgroundColor(Color.parseColor("#888888"));
        // A 2 px divider between the grid and the control row.
        grid.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, 2);


        LinearLayout sub = new LinearLayout(context);
        sub.setOrientation(LinearLayout.HORIZONTAL);
        // END gravity pushes the label and the up/down bar to the right edge.
        sub.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        grid.addView(sub,
                LinearLayout.LayoutParams.MATCH_PARENT,
                12 * totalWidth / 100);

        this.countLabel = new LightTextView(context);
        // Text size of 4% of the width, reused below for the reset label.
        float px = 4f * totalWidth / 100;
        countLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        countLabel.setGravity(Gravity.CENTER_VERTICAL);
        countLabel.setPadding(pdAll, 0, pdAll / 2, 0);
        sub.addView(countLabel,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        ActionEditorBar upDown = new ActionEditorBar(context);
        upDown.setUpDownResult(this);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(
                pdAll / 4,
                pdAll / 2,
                3 * pdAll / 5,
                pdAll / 2);
        sub.addView(upDown, params);

        ViewGroup reset = this.addSection(5);
        TextM txReset = new TextM(context);
        txReset.setText(R.string.reset);
        txReset.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        txReset.setTextColor(Color.parseColor("#3478f6"));
        txReset.setGravity(Gravity.CENTER_HORIZONTAL);
        txReset.setPadding(0, pdAll, 0, pdAll);
        reset.addView(txReset, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Taps on reset go to a MenuClickListener built with this view and code 1.
        txReset.setOnClickListener(new MenuClickListener(this, 1));

        countLabel.setTextColor(Color.parseColor("#222222"));
        upDown.setBackgroundResource(R.drawable.bg_view_up_down_light);
    }


    @Override
    public void onSelected(ActionTarget pad, ActionItemView item) {
        this.target = item;

        // Device mode offers 23 actions; the first values skip 12, 18, 22 and 23 to 29.
        if (mode == R.id.custom_device) {
           ArrayList<ActionInfo> actionItems = new ArrayList<>();
           actionItems.add(new ActionInfo(0, R.string.a_none_action, R.drawable.ic_a_none));
           actionItems.add(new ActionInfo(1, R.string.a_home, R.drawable.ic_a_home));
           actionItems.add(new ActionInfo(2, R.string.a_recent, R.drawable.ic_a_recent));
           actionItems.add(new ActionInfo(3, R.string.a_back, R.drawable.ic_a_back));
           actionItems.add(new ActionInfo(4, R.string.a_air, R.drawable.ic_a_airplane));
           actionItems.add(new ActionInfo(5, R.string.a_bluetooth, R.drawable.ic_a_bluetooth));
           actionItems.add(new ActionInfo(6, R.string.a_brightness, R.drawable.ic_a_brightness));
           actionItems.add(new ActionInfo(7, R.string.a_setting, R.drawable.ic_a_settings));
           actionItems.add(new ActionInfo(8, R.string.a_notification, R.drawable.ic_a_notification));
           actionItems.add(new ActionInfo(9, R.string.a_flash_light, R.drawable.ic_a_flashlight));
           actionItems.add(new ActionInfo(10, R.string.a_lock, R.drawable.ic_a_lock));
           actionItems.add(new ActionInfo(11, R.string.a_rotation, R.drawable.ic_a_lock_rotate_off));
           actionItems.add(new ActionInfo(13, R.string.a_sound_mode, R.drawable.ic_a_sound_on));
           actionItems.add(new ActionInfo(14, R.string.a_volume_up, R.drawable.ic_a_volume_up));
           actionItems.add(new ActionInfo(15, R.string.a_volume_down, R.drawable.ic_a_volume_down));
           actionItems.add(new ActionInfo(16, R.string.a_wifi, R.drawable.ic_a_wifi));
           actionItems.add(new ActionInfo(17, R.string.a_data, R.drawable.ic_a_data));
           actionItems.add(new ActionInfo(19, R.string.a_time_out, R.drawable.ic_a_time_out));
           actionItems.add(new ActionInfo(20, R.string.a_screenshot, R.drawable.ic_screenshot));
           actionItems.add(new ActionInfo(21, R.string.a_hotspot, R.drawable.ic_a_hotpost));
           actionItems.add(new ActionInfo(30, R.string.camera, R.drawable.ic_camera_while));
           actionItems.add(new ActionInfo(31, R.string.a_power, R.drawable.ic_a_power));
           actionItems.add(new ActionInfo(32, R.string.a_control, R.drawable.ic_a_controlcenter));

           // The chosen action is reported through an ActionTypeListener holding this view.
           new ActionListDialog(getContext(),
                    actionItems,
                    new ActionTypeListener(this)).
                    show();
        }
        else if (mode == R.id.custom_menu) {
            // Menu mode offers the device actions plus 18 (favourite) and 22 (devices), 25 in all.
            ArrayList<ActionInfo> actionItems = new ArrayList<>();
            actionItems.add(new ActionInfo(0, R.string.a_none_action, R.drawable.ic_a_none));
            actionItems.add(new ActionInfo(1, R.string.a_home, R.drawable.ic_a_home));
            actionItems.add(new ActionInfo(2, R.string.a_recent, R.drawable.ic_a_recent));
            actionItems.add(new ActionInfo(3, R.string.a_back, R.drawable.ic_a_back));
            actionItems.add(new ActionInfo(4, R.string.a_air, R.drawable.ic_a_airplane));
            actionItems.add(new ActionInfo(5, R.string.a_bluetooth, R.drawable.ic_a_bluetooth));
            actionItems.add(new ActionInfo(6, R.string.a_brightness, R.drawable.ic_a_brightness));
            actionItems.add(new ActionInfo(7, R.string.a_setting, R.drawable.ic_a_settings));
            actionItems.add(new ActionInfo(8, R.string.a_notification, R.drawable.ic_a_notification));
            actionItems.add(new ActionInfo(9, R.string.a_flash_light, R.drawable.ic_a_flashlight));
            actionItems.add(new ActionInfo(10, R.string.a_lock, R.drawable.ic_a_lock));
            actionItems.add(new ActionInfo(11, R.string.a_rotation, R.drawable.ic_a_lock_rotate_off));
            actionItems.add(new ActionInfo(13, R.string.a_sound_mode, R.drawable.ic_a_sound_on));
            actionItems.add(new ActionInfo(14, R.string.a_volume_up, R.drawable.ic_a_volume_up));
            actionItems.add(new ActionInfo(15, R.string.a_volume_down, R.drawable.ic_a_volume_down));
            actionItems.add(new ActionInfo(16, R.string.a_wifi, R.drawable.ic_a_wifi));
            actionItems.add(new ActionInfo(17, R.string.a_data, R.drawable.ic_a_data));
            actionItems.add(new ActionInfo(19, R.string.a_time_out, R.drawable.ic_a_time_out));
            actionItems.add(new ActionInfo(20, R.string.a_screenshot, R.drawable.ic_screenshot));
            actionItems.add(new ActionInfo(18, R.string.a_favorite, R.drawable.ic_a_star));
            actionItems.add(new ActionInfo(21, R.string.a_hotspot, R.drawable.ic_a_hotpost));
            actionItems.add(new ActionInfo(22, R.string.a_devices, R.drawable.ic_a_divice));
            actionItems.add(new ActionInfo(30, R.string.camera, R.drawable.ic_camera_while));
            actionItems.add(new ActionInfo(31, R.string.a_power, R.drawable.ic_a_power));
            actionItems.add(new ActionInfo(32, R.string.a_control, R.drawable.ic_a_controlcenter));

            new ActionListDialog(getContext(),
                    actionItems,
                    new ActionTypeListener(this)).
                    show();
        }
        else {
            // Any other mode, including favourites and the initial value 0, picks an app instead
            // of an action.
            if (actionList == null) {
                actionList = new ArrayList<>();
            }
            new FavoriteDialog(
                    getContext(),
                    actionList,
                    new PickedAppBinder(this)).show();
        }
    }

    public final void refreshCountLabel() {
        // Singular wording for 0 or 1 icons and plural above that; the number comes from getSize,
        // the count recorded at the last grid load.
        if (iconGrid.getSize() <= 1) {
            countLabel.setText(iconGrid.getSize() + " " + getResources().getString(R.string.icon_assis));
        }
        else {
            countLabel.setText(iconGrid.getSize() + " " + getResources().getString(R.string.icons_assis));
        }
    }

    @Override
    public void setId(int mode) {
        this.mode = mode;
        this.setTitle(this.mode);
        // Favourite and device modes set the grid's minimum to 3 and menu mode sets it to 1;
        // setFavorites keeps app data, while setItems keeps only types.
        if (this.mode == R.id.custom_favorite) {
            iconGrid.setMinItem(3);
            iconGrid.setFavorites(Prefs.getFavAssistiveList(getContext()));
        } else if (this.mode == R.id.custom_menu) {
            iconGrid.setItems(Prefs.getHomeAssistiveList(getContext()));
            iconGrid.setMinItem(1);
        } else if (this.mode == R.id.custom_device) {
            iconGrid.setMinItem(3);
           iconGrid.setItems(Prefs.getDeviceAssistiveList(getContext()));
        }
        // Runs for every mode, including unknown ones where the grid was not reloaded; if the grid
        // is locked, the old count is shown.
        refreshCountLabel();
    }
}
