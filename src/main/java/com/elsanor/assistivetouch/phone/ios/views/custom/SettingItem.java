package com.elsanor.assistivetouch.phone.ios.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsanor.assistivetouch.phone.ios.R;

/**
 * A settings row inflated from item_settings. Its icon, label, divider and arrow come from the
 * SettingItem attributes.
 */
public class SettingItem extends ConstraintLayout {
    public SettingItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.item_settings, this, true);

        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SettingItem);

            // If settingIcon is absent, the launcher icon is used. The guard only skips the icon when
            // the resolved id is 0.
            int iconId = a.getResourceId(R.styleable.SettingItem_settingIcon, R.mipmap.ic_launcher);
            if (iconId > 0) {
                ((AppCompatImageView) findViewById(R.id.settings_icon)).setImageResource(iconId);
            }

            // A null label leaves the layout's own text in place.
            String text = a.getString(R.styleable.SettingItem_settingText);
            if (text != null) {
                ((TextViewCustom) findViewById(R.id.settings_text)).setText(text);
            }

            // INVISIBLE hides the divider but keeps its space, so row height stays the same.
            if (a.getBoolean(R.styleable.SettingItem_hideDivider, false)) {
                findViewById(R.id.divider_line).setVisibility(View.INVISIBLE);
            }

            // The arrow is shown by default. A true hideArrow removes it from layout (GONE).
            findViewById(R.id.arrowImage).setVisibility(a.getBoolean(R.styleable.SettingItem_hideArrow, false) ? View.GONE : View.VISIBLE);

            a.recycle();
        }

        setClickable(true);
        setFocusable(true);
    }

    /**
     * A missing or wrongly typed label view falls back to a placeholder instead of throwing.
     */
    public String getString() {
        try {
            return ((TextViewCustom) findViewById(R.id.settings_text)).getText().toString();
        } catch (Exception e) {
            return "Empty Button";
        }
    }

    public void setDescription(String str) {
        // An empty string leaves the description hidden. A null argument throws here.
        if (str.equals("")) return;
        findViewById(R.id.description).setVisibility(VISIBLE);
        ((TextViewCustom) findViewById(R.id.description)).setText(str);
    }

    public void setText(String str) {
        ((TextViewCustom) findViewById(R.id.settings_text)).setText(str);
    }
}
