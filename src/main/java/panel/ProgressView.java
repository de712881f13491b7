package panel;

import android.content.Context;

/**
 * The devices sub-pad of the panel.
 */
public final class ProgressView extends MainMenuPresenter {

    public ProgressView(Context context) {
        super(context);
    }
}
