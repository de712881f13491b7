/*
 * Shows a see-through guide screen whose picture depends on the init_param extra. It hands control
 * to RootClickListener on a tap on the root view and, with a different code, after four seconds.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.elsanor.assistivetouch.phone.ios.R;

import androidx.appcompat.app.AppCompatActivity;

import helpers.AppHelper;

import listeners.RootClickListener;

public class GuildActivity extends AppCompatActivity {
    public int initParam;
    public static final int defaultParam = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.prepare(this);

        // Any exception while reading the extra is swallowed, leaving initParam at 0.
        try {
            initParam = getIntent().getIntExtra("init_param", defaultParam);
        } catch (Exception ignored) {

        }

        setContentView(R.layout.activity_guild);
        // 1 and 2 show the app-usage guide picture and 3 another guide picture; 0 and other values
        // keep the layout's image.
        if (initParam == 1 || initParam == 2) {
            ((ImageView) findViewById(R.id.center_image)).setImageResource(R.drawable.preview_appusage_guild);
        } else if (initParam == 3) {
            ((ImageView) findViewById(R.id.center_image)).setImageResource(R.drawable.preview_over_xiaomi_guild);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.rootView).setOnClickListener(new RootClickListener(this, 1));
        new Handler().postDelayed(new RootClickListener(this, 5), 4000);
    }

}
