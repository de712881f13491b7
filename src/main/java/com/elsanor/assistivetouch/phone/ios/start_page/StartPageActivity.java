/*
 * Start page that opens SetupControlActivity once the base page reports it is ready, without
 * finishing itself.
 */
package com.elsanor.assistivetouch.phone.ios.start_page;

import android.content.Intent;

import app.startpage.BaseStartPageActivity;

public final class StartPageActivity extends BaseStartPageActivity {
    @Override
    public final void onPageReady() {
        startActivity(new Intent(this, SetupControlActivity.class));
    }
}
