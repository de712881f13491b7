/*
 * Builds a horizontal bar holding a "down" image button and an "add" image button, with a thin
 * gray divider between them. All sizes are scaled from the screen width. The left button's clicks
 * go to a ClickListener built with this bar and code 1. The right button's clicks go to
 * AddItemClickListener, which reads the listener field. That field is set through setUpDownResult
 * and must be set before the add button is tapped.
 */
package app.assistive.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.ClickListener;

import com.elsanor.assistivetouch.phone.ios.R;

public final class ActionEditorBar extends LinearLayout {
    public OnUpDownListener listener;

    public ActionEditorBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = screenWidth / 45;
        // For a 1080 px wide screen, padding is 1080/45 = 24 and height is 1080*13/110 = 127. The
        // height is passed as the width argument of addView(view, width, height), so each button
        // is 127 px wide and fills the bar's height.
        int height = (screenWidth * 13) / 110;
        ImageView downImageView = new ImageView(context);
        downImageView.setPadding(padding, padding, padding, padding);
        downImageView.setImageResource(R.drawable.ic_sub_assis);
        downImageView.setBackgroundResource(R.drawable.sel_down_assis);
        downImageView.setOnClickListener(new ClickListener(this, 1));
        addView(downImageView, height, LayoutParams.MATCH_PARENT);

        View separator = new View(context);
        separator.setBackgroundColor(Color.parseColor("#777777"));
        // The divider is 4 px wide and inset by the padding at the top and bottom.
        MarginLayoutParams mlp = new LayoutParams(4, LayoutParams.MATCH_PARENT);
        mlp.setMargins(0, padding, 0, padding);
        addView(separator, mlp);

        ImageView upImageView = new ImageView(context);
        upImageView.setPadding(padding, padding, padding, padding);
        upImageView.setImageResource(R.drawable.ic_add_assis);
        upImageView.setBackgroundResource(R.drawable.sel_up_assis);
        upImageView.setOnClickListener(new AddItemClickListener(this));
        addView(upImageView, height, LayoutParams.MATCH_PARENT);
    }

    /**
     * Has no methods. AddItemClickListener casts the stored listener to ShortcutEditorView, so the
     * object passed in here has to be one.
     */
    public interface OnUpDownListener {
    }

    public void setUpDownResult(OnUpDownListener l) {
        listener = l;
    }
}
