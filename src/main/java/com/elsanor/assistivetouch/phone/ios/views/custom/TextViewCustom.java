/*
 * A text view that picks one of several bundled font assets from the textFont attribute and fades
 * itself in or out when its visibility changes. The constructor loads the typeface and both fade
 * animations. setVisibility then plays those animations and ties the enabled state to visibility,
 * so hidden text is also disabled.
 */
package com.elsanor.assistivetouch.phone.ios.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.elsanor.assistivetouch.phone.ios.R;

public class TextViewCustom extends AppCompatTextView {
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public TextViewCustom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.TextViewCustom);
            // An absent textFont reads as 0, which loads the regular font. Values 0, 1, 2 and 6
            // pick specific assets, and any other value falls back to the medium font, so textFont
            // 3 loads SFProTextMedium.otf.
            int fontRes = a.getInt(R.styleable.TextViewCustom_textFont, 0);

            switch (fontRes) {
                case 0:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFRegular.otf"));
                    break;
                case 1:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextLight.otf"));
                    break;
                case 2:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextUltralight.otf"));
                    break;
                case 6:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextSemiBold.ttf"));
                    break;
                default:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextMedium.otf"));
                    break;
            }
            a.recycle();
        } else {
            // With no attributes, as in code-created views, the regular font is used.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFRegular.otf"));
        }

        fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
    }

    @Override
    public void setVisibility(int visibility) {
        // The fade and the enabled change run only on a real change, so setting the same
        // visibility twice does not restart an animation. super.setVisibility runs in every case.
        if (getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                setEnabled(true);
                if (fadeInAnimation != null) {
                    startAnimation(fadeInAnimation);
                }
            } else {
                setEnabled(false);
                if (fadeOutAnimation != null) {
                    startAnimation(fadeOutAnimation);
                }
            }
        }
        super.setVisibility(visibility);
    }
}
