/*
 * A TextView that sets its typeface from the SFProTextSemiBold.ttf asset in both constructors, so
 * each instance creates a new Typeface from assets when it is built.
 */
package com.elsanor.assistivetouch.phone.ios.views.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextB extends TextView {
    public TextB(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/SFProTextSemiBold.ttf"));
    }

    public TextB(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/SFProTextSemiBold.ttf"));
    }
}
