/*
 * Builds and refreshes a control-centre pad on IconGridLayout: createItem makes each tile and
 * wires it back to this pad, while reset and setup walk the inherited items list and do nothing
 * while it is null. setup reads settings and managers only when it is called, so tiles show state
 * as of the last call. updateTimeout is static, so a single tile can be refreshed without the pad.
 */
package panel;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import app.assistive.UiUtils;
import app.assistive.ui.ActionItemView;
import app.assistive.ui.IconGridLayout;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;

/**
 * A pad of the control-centre panel: the grid of IconGridLayout with white tiles that report this
 * pad when tapped, and that can show the live state of the toggles they stand for.
 */
public class ActionTarget extends IconGridLayout {

    public ActionTarget(Context context) {
        super(context);
    }

    @Override
    public ActionItemView createItem(int type) {
        // A tile is 24% of the shorter screen side, and multiplying before dividing keeps
        // precision, e.g. 1080 px gives 25920 / 100 = 259.
        int sz = 24 * UiUtils.getMinScreenSize(getContext()) / 100;
        ActionItemView item = new ActionItemView(getContext());
        item.listener = clickListener;
        item.target = this;
        item.setType(type);
        addView(item, sz, sz);
        return item;
    }

    /**
     * Gathers every tile in the centre of the pad; expanding the panel puts them back in place.
     */
    public void reset() {
        if (items == null) return;
        for (ActionItemView item : items) {
            item.resetPosition();
        }
    }

    /**
     * Full opacity marks a toggle that is on, half opacity one that is off; the rotation and ringer
     * tiles take the type of the current state and the timeout tile shows the current timeout.
     */
    public void setup(ServiceControl service, WifiManager wifiManager, BluetoothAdapter bluetoothAdapter, AudioManager audioManager) {
        if (items == null) return;
        ContentResolver resolver = getContext().getContentResolver();
        for (ActionItemView item : items) {
            switch (item.getType()) {
                case 5:
                    // A null adapter, as on a device without Bluetooth, counts as off; the Wi-Fi
                    // case treats a null manager the same way.
                    item.setAlpha(bluetoothAdapter != null && bluetoothAdapter.isEnabled() ? 1f : 0.5f);
                    break;
                case 6:
                    // Mode 1 is automatic brightness; an unset value defaults to 0, manual, so the
                    // tile shows off.
                    item.setAlpha(Settings.System.getInt(resolver, "screen_brightness_mode", 0) == 1 ? 1f : 0.5f);
                    break;
                case 9:
                    // Unlike the adapters, service is not null-checked, so a pad with a torch tile
                    // needs a service.
                    item.setAlpha(service.torchController.flag ? 1f : 0.5f);
                    break;
                case 11:
                case 12:
                    // Either rotation type becomes 11 when auto-rotation is on and 12 otherwise,
                    // so the tile's type tracks the setting.
                    item.setType(Settings.System.getInt(resolver, "accelerometer_rotation", 0) == 1 ? 11 : 12);
                    break;
                case 13:
                case 26:
                case 27:
                case 28:
                    // Type 26 also lands here but is always replaced by 27 (silent), 28 (vibrate)
                    // or 13 (any other mode); audioManager must not be null.
                    int mode = audioManager.getRingerMode();
                    item.setType(mode == AudioManager.RINGER_MODE_SILENT ? 27 : mode == AudioManager.RINGER_MODE_VIBRATE ? 28 : 13);
                    break;
                case 16:
                    item.setAlpha(wifiManager != null && wifiManager.isWifiEnabled() ? 1f : 0.5f);
                    break;
                case 19:
                    updateTimeout(getContext(), item);
                    break;
            }
        }
    }

    /**
     * Shows the screen-off timeout after the tile's title, where its label wraps, e.g. "30s" or "2m".
     */
    public static void updateTimeout(Context context, ActionItemView item) {
        // The setting is in milliseconds and defaults to 30000 when unset, so 30000 becomes 30 and
        // shows "30s".
        int seconds = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout", 30000) / 1000;
        // Minutes are whole, so 90000 ms gives 90 s and shows "1m".
        String value = seconds < 60 ? seconds + "s" : seconds / 60 + "m";
        item.label.setText(context.getString(R.string.a_time_out) + " " + value);
    }
}
