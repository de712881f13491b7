/*
 * Draws a row of round dots for paging. setItemCount appends one child View per item: a square of
 * itemSize pixels, with spacing on both sides and an oval GradientDrawable in inactiveColor.
 * setFocusedItem then walks the current children and paints the one at the focused index in
 * activeColor and the rest in inactiveColor. The dots must exist before setFocusedItem is called,
 * since it only recolours children already added.
 */
package com.lanrivio.base.startpage.startpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.elsanor.assistivetouch.phone.ios.R;

public final class StartPageIndicator extends LinearLayout {

    public int itemCount;

    /**
     * Sizes are raw pixels passed straight to LayoutParams; with 3 items each dot takes 20 + 5 + 5
     * = 30 px, so the row is 90 px wide.
     */
    public int itemSize = 20;

    public int spacing = 5;

    public int activeColor;

    public int inactiveColor;

    public int focusedItem;

    public StartPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.activeColor = context.getColor(R.color.color_active_dot);
        this.inactiveColor = context.getColor(R.color.color_inactive_dot);
        // -1 matches no child index, so no dot is active until setFocusedItem runs.
        this.focusedItem = -1;
    }


    public final int getFocusedItem() {
        return focusedItem;
    }

    public final int getItemCount() {
        return itemCount;
    }

    public final void setFocusedItem(int value) {
        this.focusedItem = value;
        int count = getChildCount();

        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            GradientDrawable gradientDrawable = null;
            Drawable background = child.getBackground();
            // A child whose background is not a GradientDrawable is skipped; a focused value
            // outside 0..childCount-1 leaves every dot inactive.
            if (background instanceof GradientDrawable) {
                gradientDrawable = (GradientDrawable) background;
            }

            if (gradientDrawable != null) {
                gradientDrawable.setColor(index == this.focusedItem ? this.activeColor : this.inactiveColor);
            }
        }

    }

    public final void setItemCount(int count) {
        this.itemCount = count;

        for (int index = 0; index < count; index++) {
            View view = new View(getContext());
            int layoutSize = this.itemSize;
            ViewGroup.LayoutParams layoutParams = new LayoutParams(layoutSize, layoutSize);
            // LayoutParams here resolves to LinearLayout.LayoutParams, which supports start and
            // end margins, so the cast holds.
            LayoutParams params = (LayoutParams) layoutParams;
            params.setMarginStart(this.spacing);
            params.setMarginEnd(this.spacing);
            view.setLayoutParams(layoutParams);
            // Each dot gets its own drawable, so recolouring one in setFocusedItem leaves the
            // others unchanged.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(this.inactiveColor);
            view.setBackground(gradientDrawable);
            addView(view);
        }

    }
}
