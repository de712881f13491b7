/*
 * Searches a view tree depth first, children in index order, and returns the first view that is an
 * instance of the class, subclasses included, or null.
 */
package com.elsanor.assistivetouch.phone.ios;

import android.view.View;
import android.view.ViewGroup;

/** For tests: the first view of a class in a view tree (dialogs and ad slots build their views in code). */
public final class FindView {
    /**
     * The root is tested before its children, so a matching root is returned itself.
     */
    public static <T extends View> T in(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = in(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
