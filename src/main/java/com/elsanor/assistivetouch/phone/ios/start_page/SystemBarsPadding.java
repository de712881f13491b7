/*
 * One stateless listener is shared by every view it is attached to.
 */
package com.elsanor.assistivetouch.phone.ios.start_page;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The setup screen is laid out behind the system bars; this keeps its content clear of them by
 * padding the view with the bars' insets.
 */
public final class SystemBarsPadding {
    public static final OnApplyWindowInsetsListener LISTENER = (view, insets) -> {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so child views still receive them and can apply
        // them.
        return insets;
    };
}
