/*
 * Base screen for the settings pages: a vertical layout with a centred title at the top, onto
 * which subclasses stack rounded sections. Every size comes from the screen width, so the layout
 * scales across devices. It also builds intents that carry a notification id to the control
 * service.
 */
package app.assistive.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;
import com.elsanor.assistivetouch.phone.ios.views.custom.TextM;

public class HeaderView extends LinearLayout {
    public final TextM titleView;

    public HeaderView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.color_bg_main));
        setOrientation(VERTICAL);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int padding = width / 20;

        titleView = new TextM(context);
        // The app name is the title until a subclass calls setTitle.
        titleView.setText(R.string.app_name);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setPadding(0, padding, 0, 0);
        // On a 1080px-wide screen the title is 8% of the width, 86.4px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 8f / 100);
        titleView.setTextColor(Color.parseColor("#1a1a1a"));
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The id travels under "data_id_notification". The caller starts the service itself;
     * ColorSaver passes 20.
     */
    public final Intent createServiceIntent(int id) {
        Intent intent = new Intent(getContext(), ServiceControl.class);
        intent.putExtra("data_id_notification", id);
        return intent;
    }

    /**
     * Each section is appended after the existing children, so call order sets the stacking.
     * topMargin is a percent of the width: 4 on a 1080px screen gives a 43px top margin, 43px
     * sides and a 54px bottom.
     */
    public final LinearLayout addSection(int topMargin) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.bg_main);
        LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;
        params.setMargins(padding, topMargin * width / 100, padding, width / 20);
        addView(content, params);

        return content;
    }

    /**
     * Three menu item ids map to their matching strings. Any other value is used directly as a
     * string resource id.
     */
    public void setTitle(int resId) {
        if (resId == R.id.custom_device) {
            titleView.setText(R.string.custom_device);
        } else if (resId == R.id.custom_favorite) {
            titleView.setText(R.string.custom_favorite);
        } else if (resId == R.id.custom_menu) {
            titleView.setText(R.string.custom_menu);
        } else {
            titleView.setText(resId);
        }
    }

    /**
     * percent is a share of the screen width: 7 on 1080px gives 75.6px.
     */
    public void setTitleSize(float percent) {
        int width = getResources().getDisplayMetrics().widthPixels;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * percent / 100f);
    }
}
