/*
 * Device-admin receiver whose enable and disable callbacks only defer to DeviceAdminReceiver,
 * adding no behaviour of its own.
 */
package com.elsanor.assistivetouch.phone.ios.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class MyAdminReceiver extends DeviceAdminReceiver {

    @Override
    public final void onDisabled(@NonNull Context context, @NonNull Intent intent) {
        super.onDisabled(context, intent);
    }

    @Override
    public final void onEnabled(@NonNull Context context, @NonNull Intent intent) {
        super.onEnabled(context, intent);
    }
}
