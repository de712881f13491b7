/*
 * One click listener class serving three screens, picked by kind and cast from target at click
 * time. Kind 0 reports a tapped row's position from an ItemAdapter holder to the adapter's
 * listener. Kind 1 dismisses a Dialog if it is showing. Every other kind opens the language
 * settings screen through MainActivity.launchWithAd. A target whose type doesn't fit its kind
 * fails with ClassCastException on click.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elsanor.assistivetouch.phone.ios.start_page.LanguageSettingActivity;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemAdapter.ItemViewHolder viewHolder = (ItemAdapter.ItemViewHolder) this.target;
                // The position is read at click time, so a recycled holder reports the row it
                // currently shows.
                viewHolder.adapter.listener.onTypeSelected(viewHolder.getLayoutPosition());
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                // Covers every kind other than 0 and 1.
                MainActivity mainActivity = (MainActivity) this.target;
                Objects.requireNonNull(mainActivity);
                mainActivity.launchWithAd(new Intent(mainActivity, LanguageSettingActivity.class));
                return;
        }
    }
}
