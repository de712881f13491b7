/*
 * Builds the background-colour screen under the shared header. It has a preview card with the home
 * assistive items painted in the saved colour, a caption, and a horizontal strip of colour
 * choices. Tapping a colour goes through ColorSaver, which calls back into applyColors and saves
 * the choice. The context must be an ActivityColor, or the cast in the constructor throws
 * ClassCastException.
 */
package app.assistive.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.ActivityColor;
import com.elsanor.assistivetouch.phone.ios.views.custom.TextB;

import app.assistive.Prefs;
import app.assistive.UiUtils;
import app.ui.ColorAdapter;
import app.model.ColorInfo;
import panel.ActionTarget;

public final class ColorPickerView extends HeaderView {
    public final ActionTarget preview;

    public ColorPickerView(Context context) {
        super(context);
        ActivityColor activity = (ActivityColor) context;
        setTitle(R.string.color);
        // The title is 7% of the screen width, smaller than the header's default 8%.
        setTitleSize(7f);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        int padding = width / 25;
        // The first section's top margin is 4% of the width.
        LinearLayout section = addSection(4);

        CardView cardView = new CardView(getContext());
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        cardView.setRadius(width / 14f);
        cardView.setCardElevation(width * 3f / 100);
        // The preview is a square 72% of the width with a 10% left margin, so on 1080px it is
        // 777px wide, starting 108px in.
        int previewSize = width * 72 / 100;
        LayoutParams previewParam = new LayoutParams(previewSize, previewSize);
        previewParam.setMargins(width * 10 / 100, padding, 0, padding);
        section.addView(cardView, previewParam);
        preview = new ActionTarget(context);
        preview.setItems(Prefs.getHomeAssistiveList(getContext()));
        // applyColors reads the preview field, so it can only run after preview has been assigned
        // just above.
        applyColors(Prefs.getAssistiveColorHome(getContext()));
        cardView.addView(preview, -1, -1);

        TextB text = new TextB(context);
        text.setText(R.string.selected_background_color);
        text.setTextSize(16f);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(padding, 0, padding, padding);
        // The caption goes on this view, not into a section, so it sits between the preview
        // section and the colour strip.
        addView(text, textParams);

        section = addSection(1);
        RecyclerView recyclerView = new RecyclerView(context);
        // The adapter reports selections to a ColorSaver that holds this view as its target.
        recyclerView.setAdapter(new ColorAdapter(context, new ColorSaver(this)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        LayoutParams recyclerViewParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerViewParam.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        section.addView(recyclerView, recyclerViewParam);
    }

    /**
     * A single colour is painted flat. Two or more become a gradient built from the whole array.
     */
    public final void applyColors(ColorInfo color) {
        int[] colors = color.getColors();
        if (colors.length == 1) {
            preview.setBackgroundColor(colors[0]);
        } else {
            preview.setBackground(UiUtils.createGradientDrawable(colors));
        }
    }
}
