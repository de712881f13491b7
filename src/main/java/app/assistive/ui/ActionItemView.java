/*
 * Shows one tile with an icon above a two-line label. The tile stands either for a built-in
 * action, chosen by its type id from a fixed table, or for an app, described by an AppInfo. A
 * touch tints the tile (unless the dark theme is on), sets pressed, and posts longPressTask on the
 * handler. Releasing the touch clears pressed and restores the colors, so the delayed task tells
 * the listener only about touches that were short. Position is kept as view translation.
 * setApp(AssistiveItem) looks up the package on a worker thread, then sends message 1 to the
 * handler.
 */
package app.assistive.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anim.Easing;
import app.assistive.UiUtils;
import app.model.ActionInfo;
import app.model.AppInfo;
import app.model.AssistiveItem;
import app.ui.MessageCallback;
import panel.ActionTarget;

import com.elsanor.assistivetouch.phone.ios.R;

import java.util.ArrayList;

public final class ActionItemView extends LinearLayout {
    public final Handler handler;
    public final ImageView icon;
    public final LightTextView label;
    public ItemSelectListener listener;
    /**
     * True from touch down until up or cancel. longPressTask reads it when its delay runs out.
     */
    public boolean pressed;
    /**
     * Only the non-animated moveTo writes posX and posY. Animated moves leave them alone, so
     * restorePosition can return the tile to the last position that was set directly.
     */
    public float posX;
    public float posY;
    public ActionTarget target;
    public final LongPressRunnable longPressTask = new LongPressRunnable();
    /**
     * -1 matches no entry in the setType table. It stays -1 until setType is called.
     */
    public int type = -1;
    public AppInfo app;
    public boolean darkTheme;
    /**
     * When false, action type 0 shows as a blank tile instead of the "none" icon and title.
     */
    public boolean showEmpty;

    // Notifies the listener only if the touch was already released when the delay ran out.
    private final class LongPressRunnable implements Runnable {

        @Override
        public final void run() {
            if (!pressed && listener != null) {
                listener.onSelected(target, ActionItemView.this);
            }
        }
    }

    public final void resetPosition() {
        // Uses integer math on the shorter screen side. For example, 1080*48/200 = 259, so the
        // tile animates to (259, 259).
        float pos = (float) ((UiUtils.getMinScreenSize(getContext()) * 48) / 200);
        moveTo(pos, pos, true);
    }

    public final void moveTo(float x, float y, boolean anim) {
        if (!anim) {
            posX = x;
            posY = y;
            setTranslationX(x);
            setTranslationY(y);
            return;
        }
        // Lasts 300 ms and does not update posX/posY, so getLocation still reports the previously
        // stored point.
        animate().translationX(x).translationY(y).setDuration(300).setStartDelay(0).setInterpolator(Easing.cubicBezier(0.185, 0.64, 0.42)).start();
    }

    /**
     * There is no way to turn this back off. After it is set, touch events no longer tint or reset
     * the colors, so the dark gray stays.
     */
    public final void setDarkTheme() {
        darkTheme = true;
        icon.setColorFilter(Color.parseColor("#222222"));
        label.setTextColor(Color.parseColor("#222222"));
    }

    public final void restorePosition() {
        moveTo(posX, posY, true);
    }

    public ActionItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        int screenSize = UiUtils.getMinScreenSize(context);
        // For a shorter side of 1080, this gives 1080*24/100 = 259, then 259/5 = 51. The icon
        // padding is then 51 on the sides and 51*8/12 = 34 on the top and bottom.
        int minSize = (screenSize * 24) / 100 / 5;
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setPadding(minSize, (minSize * 8) / 12, minSize, (minSize * 8) / 12);
        // A height of 0 with weight 1 lets the icon take whatever height the label leaves.
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        label = new LightTextView(context);
        label.setTextColor(Color.WHITE);
        // The text is 3% of the shorter side, for example 32.4 px at 1080. With two fixed lines
        // the tile keeps the same height whether the title wraps or not.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) (screenSize * 3)) / 100f);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setLines(2);
        minSize = screenSize / 100;
        label.setPadding(minSize, 0, minSize, minSize);
        addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The Handler is bound to the looper of the thread that builds the view. Messages sent
        // from the worker thread in setApp(AssistiveItem) are therefore handled there.
        handler = new Handler(new MessageCallback(this, 1));
    }

    public void setApp(AppInfo app) {
        this.app = app;
        label.setText(app.label);
        int padding = (UiUtils.getMinScreenSize(getContext()) * 24) / 500;
        // At 1080 the padding is 1080*24/500 = 51, so the icon gets 51 on the sides, 34 on top and
        // 17 at the bottom. The color filter is cleared so that a press tint or the dark tint does
        // not carry over onto the app icon.
        icon.setPadding(padding, (padding * 2) / 3, padding, padding / 3);
        icon.clearColorFilter();
        Drawable d = app.icon;
        if (d != null) {
            icon.setImageDrawable(d);
        } else {
            icon.setImageResource(R.drawable.icon_null);
        }
    }

    public AppInfo getApp() {
        return app;
    }

    public Point getLocation() {
        return new Point((int) posX, (int) posY);
    }

    public int getType() {
        return type;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!darkTheme) {
                    label.setTextColor(Color.parseColor("#5fa8f6"));
                    icon.setColorFilter(Color.parseColor("#7bc7f0"));
                }
                pressed = true;
                // ACTION_UP does not remove this callback. A tap released within 170 ms still gets
                // its task run, and the task then sees pressed as false.
                handler.postDelayed(longPressTask, 170);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is no tap: its pending notice is dropped, then the tile is
                // released as on an up event.
                handler.removeCallbacks(longPressTask);
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Under the dark theme the dark gray from setDarkTheme is kept.
                if (!darkTheme) {
                    // The same white the constructor sets.
                    label.setTextColor(Color.WHITE);
                    icon.clearColorFilter();
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Resolves the item's package on a new thread. If the package is not installed, or any
     * exception is thrown, app becomes null. If the icon lookup fails, the icon stays null. If the
     * application info lookup fails, the label becomes "". Message 1 is sent in every case, so the
     * handler's callback always runs afterwards.
     */
    public void setApp(final AssistiveItem item) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                Drawable d = null;
                try {
                    String packageName = item.getPackageName();
                    boolean isPackageAvailable = false;
                    try {
                        // Used only as an existence check. NameNotFoundException means the package
                        // is not installed.
                        getContext().getPackageManager().getPackageInfo(packageName, 0);
                        isPackageAvailable = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (isPackageAvailable) {
                        PackageManager uiManager = getContext().getPackageManager();
                        packageName = item.getPackageName();
                        try {
                            d = uiManager.getApplicationIcon(packageName);
                        } catch (PackageManager.NameNotFoundException e2) {
                            e2.printStackTrace();
                        }
                        packageName = item.getPackageName();
                        uiManager = getContext().getPackageManager();
                        ApplicationInfo info = null;
                        try {
                            info = uiManager.getApplicationInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e3) {
                        }
                        app = new AppInfo(d, String.valueOf(info != null ? uiManager.getApplicationLabel(info) : ""), packageName, item.getClassName());
                    } else {
                        app = null;
                    }
                } catch (Exception e4) {
                    app = null;
                }
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    public void setImage(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * Rebuilds the id table on every call and stops at the first entry whose id equals type. An id
     * that is not in the table, such as 23 or -1, is still stored but leaves the icon and label as
     * they were.
     */
    public void setType(int type) {
        this.type = type;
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
        actionItems.add(new ActionInfo(12, R.string.a_rotation_on, R.drawable.ic_a_lock_rotate_on));
        actionItems.add(new ActionInfo(13, R.string.a_sound_mode, R.drawable.ic_a_sound_on));
        actionItems.add(new ActionInfo(14, R.string.a_volume_up, R.drawable.ic_a_volume_up));
        actionItems.add(new ActionInfo(15, R.string.a_volume_down, R.drawable.ic_a_volume_down));
        actionItems.add(new ActionInfo(16, R.string.a_wifi, R.drawable.ic_a_wifi));
        actionItems.add(new ActionInfo(17, R.string.a_data, R.drawable.ic_a_data));
        actionItems.add(new ActionInfo(18, R.string.a_favorite, R.drawable.ic_a_star));
        actionItems.add(new ActionInfo(19, R.string.a_time_out, R.drawable.ic_a_time_out));
        actionItems.add(new ActionInfo(20, R.string.a_screenshot, R.drawable.ic_screenshot));
        actionItems.add(new ActionInfo(21, R.string.a_hotspot, R.drawable.ic_a_hotpost));
        actionItems.add(new ActionInfo(22, R.string.a_devices, R.drawable.ic_a_divice));
        actionItems.add(new ActionInfo(26, R.string.a_sound, R.drawable.ic_a_sound_on));
        actionItems.add(new ActionInfo(27, R.string.a_mute, R.drawable.ic_a_sound_off));
        actionItems.add(new ActionInfo(28, R.string.a_vibration, R.drawable.ic_a_vibrate));
        actionItems.add(new ActionInfo(29, R.string.menu, R.drawable.ic_a_menu));
        actionItems.add(new ActionInfo(30, R.string.camera, R.drawable.ic_camera_while));
        actionItems.add(new ActionInfo(31, R.string.a_power, R.drawable.ic_a_power));
        actionItems.add(new ActionInfo(32, R.string.a_control, R.drawable.ic_a_controlcenter));
        for (ActionInfo info : actionItems)
            if (info.getId() == type) {
                if (info.getId() == 0 && !showEmpty) {
                    // Resource id 0 clears the image, which leaves the tile blank.
                    icon.setImageResource(0);
                    label.setText("");
                    return;
                }
                label.setText(info.getTitleRes());
                icon.setImageResource(info.getIconRes());
                return;
            }
    }
}
