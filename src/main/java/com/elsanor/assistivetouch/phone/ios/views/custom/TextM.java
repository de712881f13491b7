/*
 * A TextView that sets its typeface from the SFProTextMedium.otf asset in both constructors, so
 * each instance loads a new Typeface from assets.
 */
package com.elsanor.assistivetouch.phone.ios.views.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextM extends TextView {
    public TextM(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/SFProTextMedium.otf"));
    }

    public TextM(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/SFProTextMedium.otf"));
    }
}
