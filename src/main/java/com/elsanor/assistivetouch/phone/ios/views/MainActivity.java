/*
 * Main settings screen: a switch mirroring whether the floating button is enabled and permitted,
 * three gesture rows whose descriptions come from stored string ids, and rows that open editors,
 * color settings, the policy page, the store and a rating dialog. Screens started through
 * launchWithAd may first show an interstitial, depending on remote config. Extras on the starting
 * intent can request device admin, Bluetooth or location permissions, or show a download dialog.
 * Gallery and crop results under codes 3 and 69 store a cropped icon path and restart
 * ServiceControl. Back shows the rating dialog until had_rate is set.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import app.ui.ActionClickListener;
import app.startpage.BaseActivity;
import app.ui.listeners.ActivityClickListener;
import app.ui.listeners.ActivityOrClearClickListener;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.MenuClickListener;
import app.ui.listeners.RateDialogShowListener;
import app.ui.listeners.RatingClickListener;
import app.ui.listeners.StartActivityCallback;
import app.ui.listeners.StoreLinkClickListener;
import app.assistive.DeviceActions;
import app.assistive.Prefs;
import app.assistive.UiUtils;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.receiver.MyAdminReceiver;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;
import com.elsanor.assistivetouch.phone.ios.views.custom.SettingItem;
import com.elsanor.assistivetouch.phone.ios.views.custom.SwitchViews;
import com.yalantis.ucrop.UCropActivity;

import data.DefaultLists;

import dialogs.ActionListDialog;

import helpers.AppHelper;
import helpers.ServiceChecker;

import java.io.File;

import core.OldIconCleaner;

public class MainActivity extends BaseActivity implements View.OnClickListener, SwitchViews.CheckedChangeListener {
    /**
     * Used for the permission request below API 31, where the Bluetooth runtime permissions do not
     * exist.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * The listeners read this name for the same array.
     */
    public static final String[] PERMISSIONS = locationPermissions;
    /**
     * Requested from API 31 on, with fine location included alongside the two Bluetooth
     * permissions.
     */
    public static final String[] bluetoothPermissions = {
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public SwitchViews switchViews;
    /**
     * Gesture rows; updateModeDescriptions writes the chosen action's name into their
     * descriptions.
     */
    public SettingItem singleTapItem;
    public SettingItem doubleTapItem;
    public SettingItem longPressItem;

    /**
     * Only set for the download dialog, so onStop can dismiss it.
     */
    public AlertDialog dialog;
    public FrameLayout bannerAdContainer;
    public CheckBox checkBox;
    public FrameLayout adContainer;
    /**
     * One-element array so every throttled row reads and updates the same last-click time.
     */
    public final long[] clickTimestamps = {0};
    /**
     * Crop target between the code-3 and code-69 results; both fields live only in memory for this
     * instance.
     */
    public String filePath;
    public String fileName;
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; results go to SwitchRefreshCallback.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SwitchRefreshCallback(this));

    /**
     * Each preference holds a string resource id, with 0 meaning unset. Single tap falls back to
     * the menu string, while double tap and long press keep the layout's text when unset. Any
     * exception, such as a stored id that names no string, ends the method and leaves the
     * remaining rows unchanged.
     */
    public final void updateModeDescriptions() {
        try {
            Resources resources = getResources();
            if (getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("mode_single_tap", 0) != 0) {
                singleTapItem.setDescription(resources.getString(
                        getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("mode_single_tap", 0)));
            } else {
                singleTapItem.setDescription(resources.getString(R.string.menu));
            }

            if (getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("mode_double_tap", 0) != 0) {
                doubleTapItem.setDescription(resources.getString(
                        getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("mode_double_tap", 0)));
            }

            if (getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("mode_long_press", 0) != 0) {
                longPressItem.setDescription(resources.getString(
                        getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("mode_long_press", 0)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * With show_inter_home_screen true, the intent goes to a StartActivityCallback passed to the
     * interstitial's show call; otherwise the screen starts at once.
     */
    public final void launchWithAd(Intent intent) {
        if (AppConfig.getInstance().getBoolean("show_inter_home_screen")) {
            InterstitialManager.getInstance().getLoadInterstitial().show(this, true,
                    new StartActivityCallback(this, intent));
        } else {
            startActivity(intent);
        }
    }

    public final void showFeedbackDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog_Feedback);
        dialog.setContentView(R.layout.feedback_dialog);

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        WindowManager.LayoutParams params =
                new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        // Width is a percentage of the screen taken from dialog_default_width; for example 1080 px
        // and a value of 85 give 918 px. The activity window's attributes are copied first, and
        // then width, height and the 0.5 dim override them.
        params.width =
                metrics.widthPixels *
                        resources.getInteger(R.integer.dialog_default_width) / 100;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The feedback button receives the RatingBar and the dialog through RatingClickListener,
        // and cancel uses ActionClickListener with code 1.
        RatingBar bar = dialog.findViewById(R.id.content);
        dialog.findViewById(R.id.feedback_button)
                .setOnClickListener(new RatingClickListener(this, bar, dialog));
        dialog.findViewById(R.id.cancel_button)
                .setOnClickListener(new ActionClickListener(dialog, 1));
        dialog.setOnShowListener(new RateDialogShowListener(this));
        dialog.show();
        // Set after show, so back presses and outside taps do not dismiss the dialog.
        dialog.setCancelable(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Same flow as ActivityIcon: an OK code 4 schedules ResultDelayTask after 200 ms. With
        // data, code 3 sends the picked image to uCrop as a square of at most 256 by 256, written
        // to a new millisecond-named .jpg. Code 69 runs OldIconCleaner on a thread, stores
        // filePath and restarts ServiceControl with extra 21. Cancelled results change nothing.
        if (resultCode == RESULT_OK && requestCode == 4) {
            new Handler().postDelayed(new ResultDelayTask(), 200);
        } else if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 3) {
                fileName = System.currentTimeMillis() + ".jpg";
                filePath = UiUtils.getIconAssistDir(this) + "/" + fileName;

                Uri source = data.getData();
                Uri destination = Uri.fromFile(new File(filePath));

                Intent intent = new Intent();
                Bundle extras = new Bundle();
                extras.putParcelable("com.yalantis.ucrop.InputUri", source);
                extras.putParcelable("com.yalantis.ucrop.OutputUri", destination);
                extras.putInt("com.yalantis.ucrop.MaxSizeX", 256);
                extras.putInt("com.yalantis.ucrop.MaxSizeY", 256);
                extras.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                extras.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                intent.setClass(this, UCropActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 69);
            } else if (requestCode == 69) {
                String directory = UiUtils.getIconAssistDir(this);
                new Thread(new OldIconCleaner(directory, fileName, 1)).start();

                Prefs.setCustomAssistive(this, filePath);
                Intent intent1 = new Intent(this, ServiceControl.class);
                intent1.putExtra("data_id_notification", 21);
                startService(intent1);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Until had_rate is true, back opens the rating dialog instead of leaving, and that dialog
        // cannot itself be cancelled with back.
        boolean shownRating = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("had_rate", false);
        if (!shownRating) {
            showFeedbackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.single_tap:
            case R.id.double_tap:
            case R.id.long_press:
                // All three gesture rows open the same action list; GestureActionSelectListener
                // receives the tapped row v alongside the activity.
                new ActionListDialog(this, DefaultLists.getActions(), new GestureActionSelectListener(this, v)).show();
                break;
            case R.id.policy:
                // The tracker is told of each external launch before the app is left; a failure to
                // open the page, such as no browser, is ignored.
                InterstitialManager.getInstance().getTracker().markExternalLaunch();
                try {
                    String url = "https://vendor.example/policy_assistive.html";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;

            case R.id.rating:
                InterstitialManager.getInstance().getTracker().markExternalLaunch();

                showFeedbackDialog();
                break;

            case R.id.download:
                InterstitialManager.getInstance().getTracker().markExternalLaunch();

                try {
                    // The store app's market scheme is tried first. If no app handles it, the web
                    // page for the same developer opens instead, and any other failure is ignored.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://developer?id=Sample+Developer")));
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                    } catch (Exception e2) {
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * The tapped view's id becomes data_pkg, which ActivityMenu hands to its ShortcutEditorView.
     */
    public void openMenu(View view) {
        Intent intent = new Intent(this, ActivityMenu.class);
        intent.putExtra("data_pkg", view.getId());
        launchWithAd(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.prepare(this);
        setContentView(R.layout.activity_main);
        switchViews = findViewById(R.id.switch_assistive);
        singleTapItem = findViewById(R.id.single_tap);
        doubleTapItem = findViewById(R.id.double_tap);
        longPressItem = findViewById(R.id.long_press);
        bannerAdContainer = findViewById(R.id.banner_ad_view_container);

        // The switch reads on only while the button is switched on and the service is allowed.
        // SwitchViews does the rest of the job itself and casts its listener back to this activity.
        switchViews.setChecked(Prefs.isAssistiveTouchEnabled(this) && ServiceChecker.hasPermission(this));
        switchViews.setOnCheckedChangeListener(this);
        updateModeDescriptions();

        // Rows handled in onClick share one timestamp, so quick repeated taps open one screen.
        for (int id : new int[]{R.id.single_tap, R.id.double_tap, R.id.long_press, R.id.policy, R.id.rating, R.id.download}) {
            DeviceActions.setThrottledClickListener(findViewById(id), this, clickTimestamps);
        }
        for (int id : new int[]{R.id.custom_menu, R.id.custom_device, R.id.custom_favorite}) {
            // These editor rows use ActivityClickListener with code 1 rather than the shared
            // throttle.
            findViewById(id).setOnClickListener(new ActivityClickListener(this, 1));
        }
        findViewById(R.id.icon_row).setOnClickListener(new ActivityOrClearClickListener(this, 0));
        findViewById(R.id.display_row).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.color_row).setOnClickListener(view -> launchWithAd(new Intent(this, ActivityColor.class)));
        findViewById(R.id.language_row).setOnClickListener(new ActionClickListener(this, 2));
        InterstitialManager.getInstance().getBannerManager().loadBanner(this, bannerAdContainer);

        // The service and the panel open this screen to ask for what they lack.
        Intent intent = getIntent();
        // Only the first matching extra acts, in the order device admin, Bluetooth request,
        // download dialog; the admin result returns to SwitchRefreshCallback.
        if (intent.hasExtra("request_device_admin")) {
            // Locking the screen below API 28 needs device admin.
            activityLauncher.launch(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                    .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, MyAdminReceiver.class)));
        } else if ("request_bluetooth".equals(intent.getStringExtra("request_permission"))) {
            // Request code 1; the array follows the API level, so on API 33 the Bluetooth set is
            // asked for and on API 29 the two location permissions.
            ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? bluetoothPermissions : locationPermissions, 1);
        } else if (intent.hasExtra("download_control")) {
            View content = getLayoutInflater().inflate(R.layout.download_control_dialog, null);
            // Kept in the field so onStop can dismiss it; its buttons use StoreLinkClickListener
            // and DismissClickListener.
            dialog = new AlertDialog.Builder(this).setView(content).create();
            content.findViewById(R.id.download_button).setOnClickListener(new StoreLinkClickListener(this));
            content.findViewById(R.id.cancel_button).setOnClickListener(new DismissClickListener(this));
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner loaded into the same container in onCreate.
        InterstitialManager.getInstance().getBannerManager().destroyBanner(bannerAdContainer);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only the download dialog is tracked in this field; the rating and action dialogs are
        // left as they are.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
