package language;

import j.u_2;

/**
 * LanguageActivity registers this for back presses, and a() finishes that activity.
 */
public final class FinishOnBackCallback extends u_2 {
    public final LanguageActivity activity;

    public FinishOnBackCallback(LanguageActivity languageActivity) {
        super(true);
        this.activity = languageActivity;
    }

    @Override // j.u_2
    public final void a() {
        this.activity.finish();
    }
}
