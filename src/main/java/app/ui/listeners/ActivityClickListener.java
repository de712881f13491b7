/*
 * Click listener whose kind picks both the target type and the action: 0 forwards the click to
 * ActivityIcon.onClick, and any other kind calls MainActivity.openMenu. A target of the wrong type
 * throws ClassCastException.
 */
package app.ui.listeners;

import android.view.View;

import app.startpage.BaseActivity;

import com.elsanor.assistivetouch.phone.ios.views.ActivityIcon;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;

    public ActivityClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ((ActivityIcon) target).onClick(view);
            } break;
            default: {
                ((MainActivity) target).openMenu(view);
            } break;
        }
    }
}
