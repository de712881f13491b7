/*
 * Two static shortcuts: getContext reaches a ViewHolder's Context through its itemView, and
 * applyColor resolves a colour resource against the TextView's own Context before setting it.
 */
package util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ContextUtils {
    public static Context getContext(RecyclerView.ViewHolder holder) {
        return holder.itemView.getContext();
    }

    public static void applyColor(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }
}
