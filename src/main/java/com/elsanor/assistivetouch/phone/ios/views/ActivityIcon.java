/*
 * Builds the icon screen from an EmojiAdapter grid plus gallery and reset buttons, with a banner
 * ad loaded in onCreate and released in onDestroy. A gallery pick comes back under request code 3
 * and is passed to the uCrop screen, which writes a square image of at most 256 by 256 into the
 * icon directory. The crop result under code 69 stores that path and restarts ServiceControl. The
 * fileName and filePath fields carry the target file from the first result to the second.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.InterstitialManager;
import app.ui.EmojiAdapter;
import app.ui.listeners.ActivityClickListener;
import app.startpage.BaseActivity;
import app.assistive.Prefs;
import app.assistive.UiUtils;

import app.ui.ReportTarget;
import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;
import com.elsanor.assistivetouch.phone.ios.views.custom.TextB;
import com.elsanor.assistivetouch.phone.ios.views.custom.TextM;
import com.yalantis.ucrop.UCropActivity;

import helpers.AppHelper;

import java.io.File;

import core.OldIconCleaner;

public class ActivityIcon extends BaseActivity {
    /**
     * Name of the crop output: the current time in milliseconds followed by .jpg, set on the
     * code-3 result and passed to OldIconCleaner on the code-69 result.
     */
    public String fileName;
    /**
     * Full path of that file inside UiUtils.getIconAssistDir, used as the crop destination and
     * then saved with Prefs.setCustomAssistive; both fields live only in memory, so the code-69
     * branch relies on the code-3 branch having run in this same instance.
     */
    public String filePath;
    public ServiceLauncher launcher;
    public FrameLayout bannerAdContainer;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for code 4 only schedules IconResultDelayTask 200 ms later; every other
        // branch also needs non-null data, so a cancelled pick or crop changes nothing.
        if (resultCode == RESULT_OK && requestCode == 4) {
            new Handler().postDelayed(new IconResultDelayTask(), 200);
        } else if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 3) {
                // A fresh millisecond-based name gives each crop its own file; OldIconCleaner
                // later receives this name with the directory.
                fileName = System.currentTimeMillis() + ".jpg";
                filePath = UiUtils.getIconAssistDir(this) + "/" + fileName;

                Uri source = data.getData();
                Uri destination = Uri.fromFile(new File(filePath));

                Intent intent = new Intent();
                Bundle extras = new Bundle();
                extras.putParcelable("com.yalantis.ucrop.InputUri", source);
                extras.putParcelable("com.yalantis.ucrop.OutputUri", destination);
                // These extras cap the cropped bitmap at 256 by 256 pixels and lock a 1:1 aspect
                // ratio, and request code 69 marks the reply as the crop result.
                extras.putInt("com.yalantis.ucrop.MaxSizeX", 256);
                extras.putInt("com.yalantis.ucrop.MaxSizeY", 256);
                extras.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                extras.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                intent.setClass(this, UCropActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 69);
            } else if (requestCode == 69) {
                String directory = UiUtils.getIconAssistDir(this);
                // The cleaner gets the directory, the new file name and 1 on its own thread, so
                // the preference write and service restart below do not wait for it.
                new Thread(new OldIconCleaner(directory, fileName, 1)).start();

                // The path is stored before ServiceControl is started with data_id_notification
                // 21, the same extra ServiceLauncher sends.
                Prefs.setCustomAssistive(this, filePath);
                Intent intent1 = new Intent(this, ServiceControl.class);
                intent1.putExtra("data_id_notification", 21);
                startService(intent1);
            }
        }
    }

    /**
     * Dispatches by view id: 2 opens a chooser limited to JPEG or PNG whose reply comes back under
     * request code 3, 999 resets the icon, and other ids do nothing.
     */
    public void onClick(View v) {
        int id = v.getId();

        // Ids 2 and 999 are assigned to the gallery and reset buttons in onCreate.
        if (id == 2) {
            InterstitialManager.getInstance().getTracker().markExternalLaunch();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), 3);
        } else if (id == 999) {
            // Reset stores an empty icon path and sets assistive_rectangle to false in the
            // sharedpreferences file, then restarts the service through launcher.
            Prefs.setCustomAssistive(this, "");

            SharedPreferences sharedPreferences =
                    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("assistive_rectangle", false).apply();

            launcher.startServiceControl();
        }
    }

    public final class ServiceLauncher {
        /**
         * Sends ServiceControl data_id_notification 21, the same request the code-69 crop branch
         * sends after saving a new icon.
         */
        public final void startServiceControl() {
            Intent intent = new Intent(ActivityIcon.this, ServiceControl.class);
            intent.putExtra("data_id_notification", 21);
            startService(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.prepare(this);
        setContentView(R.layout.activity_color);
        this.bannerAdContainer = findViewById(R.id.banner_ad_view_container);
        InterstitialManager.getInstance().getBannerManager().loadBanner(this, bannerAdContainer);

        launcher = new ServiceLauncher();

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Sizes follow the screen width; at 1080 px the margin is 36 px, title text 75.6 px, the
        // grid 648 px tall with a 54 px top margin, button text about 46.4 px and buttons 124 px
        // after truncating 124.2.
        int margin = metrics.widthPixels / 30;

        LinearLayout lContainer = findViewById(R.id.container);
        lContainer.setGravity(Gravity.CENTER);

        TextM txtTitle = new TextM(this);
        txtTitle.setId(2);
        txtTitle.setTextColor(Color.BLACK);
        float width = metrics.widthPixels;
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7.0F * width / 100.0F);
        txtTitle.setText(R.string.icon);
        txtTitle.setGravity(Gravity.CENTER);
        lContainer.addView(txtTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.widthPixels * 6 / 10);
        params.setMargins(margin, metrics.widthPixels / 20, margin, margin);
        RecyclerView recyclerView = new RecyclerView(this);
        lContainer.addView(recyclerView, params);

        EmojiAdapter adapter = new EmojiAdapter(this, new ReportTarget(this));
        recyclerView.setAdapter(adapter);
        // A horizontal GridLayoutManager with span count 3 lays items in three rows that scroll
        // sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false));
        recyclerView.setBackground(UiUtils.createRoundedBackground(this, Color.parseColor("#eaffffff")));

        float buttonTextSize = 4.3F * width / 100.0F;
        int buttonHeight = (int) (width * 11.5F / 100.0F);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        params2.setMargins(margin, margin, margin, margin);

        TextB pickBtn = new TextB(this);
        pickBtn.setId(2);
        pickBtn.setTextColor(Color.parseColor("#3478f6"));
        pickBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        pickBtn.setText(R.string.gallery);
        pickBtn.setOnClickListener(new ActivityClickListener(this, 0));
        pickBtn.setGravity(Gravity.CENTER);
        pickBtn.setBackgroundResource(R.drawable.bg_dialog);
        lContainer.addView(pickBtn, params2);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        params3.setMargins(margin, margin, margin, margin);
        TextB resetBtn = new TextB(this);
        resetBtn.setTextColor(Color.parseColor("#3478f6"));
        resetBtn.setId(999);
        resetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        resetBtn.setText(R.string.reset);
        resetBtn.setOnClickListener(new ActivityClickListener(this, 0));
        resetBtn.setGravity(Gravity.CENTER);
        resetBtn.setBackgroundResource(R.drawable.bg_dialog);
        lContainer.addView(resetBtn, params3);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner loaded into the same container in onCreate.
        InterstitialManager.getInstance().getBannerManager().destroyBanner(bannerAdContainer);
    }
}
