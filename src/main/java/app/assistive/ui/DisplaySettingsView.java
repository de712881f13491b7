/*
 * Builds a display-settings panel: a live preview of the floating button, a size slider, an
 * opacity slider and, when no custom icon is stored, a sideways-scrolling grid of colour choices.
 * Starting values for size and opacity come from Prefs. The view is the listener for both sliders
 * and tells them apart by id. Size changes go through updatePreview, which resizes the preview.
 * Opacity changes are applied straight to the preview.
 */
package app.assistive.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assistive.Prefs;
import app.ui.ColorAdapter;
import overlay.MenuView;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.custom.TextM;

public final class DisplaySettingsView extends HeaderView implements SliderView.OnValueChangeListener {

    /**
     * Smallest icon size in pixels, a tenth of the screen width; the size slider's progress is
     * added to it, so on a 1080 px wide screen it is 108.
     */
    public final int minSize;

    /**
     * Current preview size in pixels, seeded from Prefs and then rewritten by the size slider;
     * this class does not save it back.
     */
    public int iconSize;
    /**
     * Current opacity, seeded from Prefs and then set to 0.2 plus the alpha slider value over 100.
     */
    public float alpha;

    public final MenuView preview;
    public final LinearLayout contentLayout;

    public DisplaySettingsView(Context context) {
        super(context);
        this.setTitle(R.string.display_setting);
        this.setTitleSize(7);
        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        this.minSize = totalWidth / 10;
        int containerHeight = totalWidth / 7;

        // iconSize must be set before updatePreview below, which sizes the preview from it.
        this.iconSize = Prefs.getAssistiveSize(context);
        this.contentLayout = this.addSection(1 << 2);
        this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        this.preview = new MenuView(context);
        // contentLayout and preview are both assigned by now, so updatePreview can add the
        // preview; it goes in first, above the labels and sliders.
        this.updatePreview();


        TextM title = new TextM(context);
        title.setText(R.string.size);
        title.setTextColor(Color.BLACK);
        // Label text is 3% of screen width, 32.4 px on a 1080 px screen.
        float px = 3 * totalWidth / 100f;
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        int padding = totalWidth / 25;
        title.setPadding(padding, 0, padding, 0);
        contentLayout.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        SliderView seekBar = new SliderView(context);
        // Id 123 is what onSliderChanged checks to treat events as size changes; any other id is
        // taken as alpha.
        seekBar.setId(123);
        // Progress runs from 0 to 13% of width, so on a 1080 px screen iconSize spans 108 to 248
        // px.
        seekBar.setMax(13 * totalWidth / 100);
        seekBar.setProgress(iconSize - minSize);
        seekBar.mode = 1;
        seekBar.invalidate();
        seekBar.setOnSeekBarChange(this);
        contentLayout.addView(seekBar, LinearLayout.LayoutParams.MATCH_PARENT, containerHeight);

        this.alpha = Prefs.getAssistiveAlpha(context);
        TextM titleAlpha = new TextM(context);
        titleAlpha.setText(R.string.alpha);
        titleAlpha.setTextColor(Color.BLACK);
        titleAlpha.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        titleAlpha.setPadding(padding, 0, padding, 0);
        contentLayout.addView(titleAlpha, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        SliderView alphaBar = new SliderView(context);
        alphaBar.setId(124);
        // A max of 60 on top of the 0.2 base keeps opacity between 0.2 and 0.8.
        alphaBar.setMax(60);
        // Inverse of onSliderChanged: alpha 0.5 gives about 30, and the cast to long drops any
        // fraction.
        alphaBar.setProgress((long) ((alpha - 0.2f) * 100));
        alphaBar.mode = 1;
        alphaBar.invalidate();
        alphaBar.setOnSeekBarChange(this);
        contentLayout.addView(alphaBar, LinearLayout.LayoutParams.MATCH_PARENT, containerHeight);

        String custom = Prefs.getCustomAssistive(getContext());
        // With a custom icon stored, the colour section is not built at all.
        if (custom != null && !custom.isEmpty()) return;
        ViewGroup section = addSection(1);
        RecyclerView recyclerView = new RecyclerView(context);
        ColorAdapter adapter = new ColorAdapter(context, new ButtonColorSaver(this));
        recyclerView.setAdapter(adapter);
        // With horizontal orientation the span of 3 means three rows that scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(context,
                3,
                GridLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(manager);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 6 * totalWidth / 10
        );
        int mg = totalWidth / 50;
        // No right margin, so the grid runs to the section's right edge.
        params.setMargins(mg, mg, 0, mg);
        section.addView(recyclerView, params);
    }

    @Override
    public void onSliderChanged(View view, long value) {
        // value is slider progress: for size, 50 on a 1080 px screen gives 108 + 50 = 158 px and a
        // relayout; for alpha, 60 gives 0.8, set on the preview without relayout.
        if (view.getId() == 123) {
            iconSize = (int) (minSize + value);
            updatePreview();
        } else {
            alpha = 0.2f + value / 100f;
            preview.setAlpha(alpha);
        }
    }

    public final void updatePreview() {
        int px = getResources().getDisplayMetrics().widthPixels / 25;
        ViewGroup.MarginLayoutParams params =
                new LinearLayout.LayoutParams(iconSize, iconSize);
        // Vertical margins of a 25th of width, 43 px at 1080, keep space above and below the
        // preview.
        params.setMargins(0, px, 0, px);

        // The first call adds the preview; later calls only swap its layout params, so it is never
        // added twice.
        if (contentLayout.indexOfChild(preview) == -1) {
            contentLayout.addView(preview, params);
        } else {
            preview.setLayoutParams(params);
        }
    }
}
