/*
 * Setup screen of the first-launch flow that shows a display-settings control above a done and a
 * skip button. onCreate binds the layout by hand, checks each required view and throws an
 * exception naming the first one absent. It then draws edge to edge with a transparent status bar
 * and adds the control to the container. Each time the window gains focus, the status and
 * navigation bars are hidden in sticky immersive mode.
 */
package com.elsanor.assistivetouch.phone.ios.start_page;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.elsanor.assistivetouch.phone.ios.R;

import app.assistive.ui.DisplaySettingsView;
import app.assistive.ui.HeaderView;

import databinding.SetupControlBinding;

import helpers.AppHelper;

import listeners.SetupDoneClickListener;

import app.startpage.BaseActivity;

public final class SetupControlActivity extends BaseActivity {
    public SetupControlBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.markLaunched(this);
        View view = getLayoutInflater().inflate(R.layout.activity_setup_control, null, false);
        // missingId is moved forward before each lookup, so it names the view that failed; if
        // btn_skip is absent, the exception names btn_skip.
        int missingId = R.id.btn_done;
        AppCompatTextView doneView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_done);
        if (doneView != null) {
            missingId = R.id.btn_skip;
            TextView skipView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_skip);
            if (skipView != null) {
                missingId = R.id.container;
                LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
                if (containerView != null) {
                    missingId = R.id.title;
                    // title is required but is not kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new SetupControlBinding(root, doneView, skipView, containerView);
                        setContentView(root);
                        // These layout flags let content draw under the status bar, which is then
                        // made transparent.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                        getWindow().setNavigationBarColor(Color.parseColor("#E9E9E9"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // The short-edges cutout mode. The field exists only from
                            // API 28, hence the version check.
                            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        }
                        ViewCompat.setOnApplyWindowInsetsListener(binding.container, SystemBarsPadding.LISTENER);
                        HeaderView control = new DisplaySettingsView(this);
                        control.setTitle(R.string.space);
                        binding.container.addView(control);
                        binding.doneButton.setOnClickListener(new SetupDoneClickListener(this, 0));
                        // Skip behaves exactly like done, as both get SetupDoneClickListener with
                        // this and 0.
                        binding.skipButton.setOnClickListener(new SetupDoneClickListener(this, 0));
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplied on every focus gain, replacing the flags from onCreate with ones that also
            // hide both bars; sticky mode lets a swipe show them briefly without clearing the
            // flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
