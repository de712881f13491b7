/*
 * Plain TextView that loads an OTF font file from the app's assets on each construction and sets
 * it as its typeface.
 */
package app.assistive.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public final class LightTextView extends TextView {

    public LightTextView(Context context) {
        super(context);
        String fontName = "fonts/SFProTextLight.otf";
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
        this.setTypeface(typeface);
    }
}
