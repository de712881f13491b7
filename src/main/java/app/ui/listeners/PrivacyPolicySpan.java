/*
 * Clickable text span on MainActivity that opens the privacy policy web page after telling the ad
 * tracker about the external launch.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.ads2.InterstitialManager;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final MainActivity activity;


    public PrivacyPolicySpan(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        InterstitialManager.getInstance().getTracker().markExternalLaunch();
        // Any failure to start the viewer, such as no app handling the URL, is swallowed.
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://appmaker.example/privacy-policy.html"));
            this.activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // super.updateDrawState is not called, so no underline is drawn, and the link color is set
        // only while the checkBox is not pressed.
        if (!this.activity.checkBox.isPressed()) {
            textPaint.setColor(Color.parseColor("#0A7AFD"));
        }
        this.activity.checkBox.invalidate();
    }

}
