/*
 * Recolors the start page's next button as the policy checkbox toggles, blue when checked and the
 * tertiary content color when cleared, through the activity's view binding.
 */
package app.startpage;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.databinding.ActivityStartPageBinding;
import util.ContextUtils;

import com.elsanor.assistivetouch.phone.ios.R;

import kotlin.jvm.internal.Intrinsics;

public final class AgreePolicyListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseStartPageActivity activity;

    public AgreePolicyListener(BaseStartPageActivity startPageActivity) {
        this.activity = startPageActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BaseStartPageActivity startPageActivity = this.activity;
        Intrinsics.checkNotNullParameter(startPageActivity, "this$0");
        // Each branch reads binding at the moment of the toggle; if it is still null, the listener
        // fired before the binding was set and the Kotlin intrinsic throws.
        if (isChecked) {
            ActivityStartPageBinding binding = startPageActivity.binding;
            if (binding != null) {
                TextView textView = binding.nextBtn;
                Intrinsics.checkNotNullExpressionValue(textView, "nextBtn");
                ContextUtils.applyColor(textView, R.color.blue);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // throwUninitializedPropertyAccessException always throws, so throw null is never
            // reached and only ends the path for the compiler.
            throw null;
        }
        ActivityStartPageBinding binding2 = startPageActivity.binding;
        if (binding2 != null) {
            TextView textView2 = binding2.nextBtn;
            Intrinsics.checkNotNullExpressionValue(textView2, "nextBtn");
            ContextUtils.applyColor(textView2, R.color.contentTertiary);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
