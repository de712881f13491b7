package app.assistive.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Objects;

import app.ui.ColorSelectListener;
import messaging.RegistrationRpc;
import models.ColorInfo;

/**
 * One field, two roles: as a colour listener the target must be a ColorPickerView, as a task
 * continuation a RegistrationRpc; a wrong type throws ClassCastException.
 */
public final class ColorSaver implements ColorSelectListener, Continuation {
    public final Object target;

    public ColorSaver(Object object) {
        this.target = object;
    }

    @Override
    public final void onColorSelected(ColorInfo color) {
        final ColorPickerView colorPickerView = (ColorPickerView) this.target;
        colorPickerView.applyColors(color);
        SharedPreferences.Editor edit = colorPickerView.getContext().getSharedPreferences("sharedpreferences", 0).edit();
        Gson gson = new Gson();
        // apply() updates the in-memory preferences at once, so the service started next in this
        // process reads the new colour.
        edit.putString("assistive_color_home", gson.toJson(color)).apply();
        colorPickerView.getContext().startService(colorPickerView.createServiceIntent(20));
    }

    @Override
    public final Object then(Task task) throws Exception {
        Objects.requireNonNull((RegistrationRpc) this.target);
        // An IOException failure from the task is rethrown as is.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            String string = bundle.getString("registration_id");
            // Tries registration_id, then unregistered. Otherwise "RST" becomes INSTANCE_ID_RESET,
            // a missing error is logged as SERVICE_NOT_AVAILABLE, and any other error is thrown as
            // its message.
            if (string == null) {
                String unregistered = bundle.getString("unregistered");
                if (unregistered != null) {
                    string = unregistered;
                } else {
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error == null) {
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    throw new IOException(error);
                }
            }
            return string;
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
