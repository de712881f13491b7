package language;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    /**
     * One shared instance; onClick keeps no state, so every caller can reuse it.
     */
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Consumes the click so the loading overlay blocks the views below it.
    }
}
