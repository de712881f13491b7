/*
 * Language screen reached from inside the app: it shows a centered title and a working back
 * button, and once set up it restarts MainActivity in a fresh task and closes itself.
 */
package com.elsanor.assistivetouch.phone.ios.start_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import language.LanguageActivity;

import listeners.BackClickListener;

public final class LanguageSettingActivity extends LanguageActivity {
    @Override
    public final String getAdTag() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    public final void setupScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // These flags clear every activity in the task, so MainActivity becomes its only activity
        // and back cannot return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().title.setGravity(Gravity.CENTER_HORIZONTAL);
        getBinding().backScreen.setVisibility(View.VISIBLE);
        getBinding().backScreen.setOnClickListener(new BackClickListener(this));
    }
}
