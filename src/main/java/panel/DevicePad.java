/*
 * Adds no behaviour: it grows, shrinks and goes back exactly as SubPad does.
 */
package panel;

import android.content.Context;

/**
 * The devices sub-pad of the panel.
 */
public final class DevicePad extends SubPad {

    public DevicePad(Context context) {
        super(context);
    }
}
