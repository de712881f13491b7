/*
 * Clickable span for the policy text: a click opens a fixed web address in a viewing app, and each
 * redraw tints the link with a fixed color while the agree checkbox is not pressed.
 */
package app.startpage;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.databinding.ActivityStartPageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyLinkSpan extends ClickableSpan {
    public final BaseStartPageActivity activity;

    public PolicyLinkSpan(BaseStartPageActivity startPageActivity) {
        this.activity = startPageActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Any failure to start the activity, such as no installed app able to view the address, is
        // caught and ignored, so the click then does nothing.
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/policy_assistive.html")));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        ActivityStartPageBinding binding = this.activity.binding;
        if (binding != null) {
            // While the checkbox is pressed the paint keeps its incoming color; invalidating the
            // checkbox afterwards makes it redraw with the current state.
            if (!binding.agreePolicy.isPressed()) {
                textPaint.setColor(Color.parseColor("#0A7AFD"));
            }
            ActivityStartPageBinding binding2 = this.activity.binding;
            if (binding2 != null) {
                binding2.agreePolicy.invalidate();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
