package com.elsanor.assistivetouch.phone.ios.start_page;

import android.content.Intent;

import app.startpage.StartPageActivity2;

public final class StartPageActivity extends StartPageActivity2 {
    @Override
    public final void onPageReady() {
        // This activity does not finish itself, so pressing back in setup returns here.
        startActivity(new Intent(this, SetupControlActivity.class));
    }
}
