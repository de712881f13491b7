package app.ui.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.elsanor.assistivetouch.phone.ios.views.ActivityIcon;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import java.util.Objects;

import p8.f_2;

/**
 * kind 0 expects a MainActivity and opens ActivityIcon through launchWithAd. Any other kind
 * expects an f_2 target.
 */
public final class ActivityOrClearClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityOrClearClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                String[] strArr = MainActivity.PERMISSIONS;
                Objects.requireNonNull(activity);
                activity.launchWithAd(new Intent(activity, ActivityIcon.class));
            } break;
            default: {
                f_2 fragment = (f_2) target;
                EditText editText = fragment.i;
                // Without field i nothing happens. Otherwise the text is cleared when present, and
                // q runs either way.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    fragment.q();
                }
            } break;
        }
    }
}
