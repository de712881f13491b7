/*
 * A ScrollView that stops intercepting touches from its children while touchEnabled is false,
 * which can be set directly or through setTouchEnabled. A drag that begins on a child then stays
 * with that child.
 */
package com.elsanor.assistivetouch.phone.ios.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public boolean touchEnabled = true;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchEnabled(boolean val) {
        touchEnabled = val;
    }
}
