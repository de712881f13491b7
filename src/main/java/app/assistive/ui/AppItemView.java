/*
 * Builds one app cell: an icon over a single-line label, sized from the screen width. setApp fills
 * the cell from an AppInfo.
 */
package app.assistive.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.custom.TextM;

import app.model.AppInfo;

public final class AppItemView extends LinearLayout {
    public final ImageView iconView;
    public final TextM labelView;

    public AppItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The icon is a square 15% of the screen width, and padding is 2%. On a 1080px screen that
        // gives a 162px icon and 21px padding.
        int size = width * 3 / 20;
        int padding = width / 50;
        iconView = new ImageView(context);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(0, padding, 0, padding);
        addView(iconView, params);
        labelView = new TextM(context);
        // The label size is in pixels, 2.9% of the width (about 31px on a 1080px screen), so it
        // scales with the screen and not with the user's font setting.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.9f / 100);
        labelView.setSingleLine();
        labelView.setPadding(padding / 2, 0, padding / 2, padding * 3 / 2);
        // -2 is WRAP_CONTENT for both width and height.
        addView(labelView, -2, -2);
        labelView.setTextColor(Color.parseColor("#222222"));
    }

    public void setApp(AppInfo app) {
        labelView.setText(app.label);
        // An app without an icon shows a placeholder drawable, so the cell keeps its size.
        if (app.icon == null) {
            iconView.setImageResource(R.drawable.icon_null);
        } else {
            iconView.setImageDrawable(app.icon);
        }
    }
}
