package app.startpage;

import android.os.Bundle;

import app.compat.CompatActivity;

/**
 * Adds no behaviour to CompatActivity; onCreate only forwards the saved state.
 */
public abstract class BaseActivity extends CompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
