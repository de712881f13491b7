package app.startpage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds no behaviour to AppCompatActivity; onCreate only forwards the saved state.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
