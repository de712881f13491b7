/*
 * Builds the starting content for the home grid, device grid and favourites, plus the gesture
 * action choices. Every method returns a new list on each call, so no caller shares or changes
 * another caller's copy.
 */
package data;

import com.elsanor.assistivetouch.phone.ios.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.ActionInfo;
import app.model.AssistiveItem;

/**
 * The grids used while nothing is saved, and the actions a gesture of the floating button can run.
 */
public final class DefaultLists {

    /**
     * Notifications, devices (22), control centre, home, favourites (18) and screenshot.
     */
    public static ArrayList<Integer> defaultHomeItems() {
        // Arrays.asList alone is fixed in size, so it is wrapped in a new ArrayList that callers
        // may add to, remove from or reorder.
        return new ArrayList<>(Arrays.asList(8, 22, 32, 1, 18, 20));
    }

    /**
     * Lock, rotation lock, volume up and down, ringer mode and torch.
     */
    public static ArrayList<Integer> defaultDeviceItems() {
        // Same wrapping as defaultHomeItems, giving each caller its own resizable list.
        return new ArrayList<>(Arrays.asList(10, 11, 14, 15, 13, 9));
    }

    /**
     * Six empty favourite slots.
     */
    public static ArrayList<AssistiveItem> defaultFavItems() {
        // Each slot is its own AssistiveItem object, so filling one favourite leaves the other
        // five empty.
        ArrayList<AssistiveItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Id 0 with no data is what this list uses to mean an empty slot.
            items.add(new AssistiveItem(0, null));
        }
        return items;
    }

    /**
     * The actions OverlayController.runAction carries out for a gesture.
     */
    public static ArrayList<ActionInfo> getActions() {
        // The list keeps the order of these adds, not numeric id order: 29 comes right after 0.
        // Each entry pairs an action id with its string and icon resources.
        ArrayList<ActionInfo> actions = new ArrayList<>();
        actions.add(new ActionInfo(0, R.string.a_none_action, R.drawable.ic_a_none));
        actions.add(new ActionInfo(29, R.string.menu, R.drawable.ic_a_menu));
        actions.add(new ActionInfo(1, R.string.a_home, R.drawable.ic_a_home));
        actions.add(new ActionInfo(2, R.string.a_recent, R.drawable.ic_a_recent));
        actions.add(new ActionInfo(3, R.string.a_back, R.drawable.ic_a_back));
        actions.add(new ActionInfo(8, R.string.a_notification, R.drawable.ic_a_notification));
        actions.add(new ActionInfo(9, R.string.a_flash_light, R.drawable.ic_a_flashlight));
        actions.add(new ActionInfo(10, R.string.a_lock, R.drawable.ic_a_lock));
        actions.add(new ActionInfo(20, R.string.a_screenshot, R.drawable.ic_screenshot));
        actions.add(new ActionInfo(30, R.string.camera, R.drawable.ic_camera_while));
        actions.add(new ActionInfo(31, R.string.a_power, R.drawable.ic_a_power));
        actions.add(new ActionInfo(32, R.string.a_control, R.drawable.ic_a_controlcenter));
        return actions;
    }
}
