package language;

import androidx.activity.OnBackPressedCallback;

/**
 * LanguageActivity registers this for back presses, and handleOnBackPressed finishes that activity.
 */
public final class FinishOnBackCallback extends OnBackPressedCallback {
    public final LanguageActivity activity;

    public FinishOnBackCallback(LanguageActivity languageActivity) {
        super(true);
        this.activity = languageActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.finish();
    }
}
