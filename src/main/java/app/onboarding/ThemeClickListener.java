/*
 * Toggles a single theme in a ThemeSelector's selected set when its chip is tapped, then repaints
 * that chip. Each tap builds a new LinkedHashSet and assigns it to selected instead of editing the
 * old set. The item is cast to ThemeSelector, so any other item type throws ClassCastException.
 * For example, with selected {A, B}, tapping B gives {A}, and tapping C after that gives {A, C}.
 */
package app.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elsanor.assistivetouch.phone.ios.R;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import util.ContextUtils;

public final class ThemeClickListener implements View.OnClickListener {

    public final OnboardingItem item;
    public final String theme;
    public final TextView themeView;
    public final OnboardingViewHolder.ThemeViewHolder owner;

    public ThemeClickListener(OnboardingItem item,
                              String theme,
                              TextView themeView,
                              OnboardingViewHolder.ThemeViewHolder owner) {
        this.item = item;
        this.theme = theme;
        this.themeView = themeView;
        this.owner = owner;
    }

    public final void onClick(View var) {
        // These checks run at click time, so a null captured value fails here rather than when the
        // listener is built.
        Intrinsics.checkNotNullParameter(this.item, "$item");
        Intrinsics.checkNotNullParameter(this.theme, "$theme");
        Intrinsics.checkNotNullParameter(this.themeView, "$themeView");
        Intrinsics.checkNotNullParameter(this.owner, "this$0");

        if (((OnboardingItem.ThemeSelector) this.item).selected.contains(this.theme)) {
            Set<String> selected = ((OnboardingItem.ThemeSelector) this.item).selected;
            Intrinsics.checkNotNullParameter(selected, "<this>");
            Set<String> shadowSet = new LinkedHashSet<String>();
            // Copy the set, leaving out the first element equal to the theme
            boolean removed = false;
            // A set holds no duplicates, so skipping the first match removes the theme outright,
            // and the LinkedHashSet keeps the others in their old order.
            for (String element : selected) {
                if (!removed && Intrinsics.areEqual(element, this.theme)) {
                    removed = true;
                } else {
                    shadowSet.add(element);
                }
            }
            ((OnboardingItem.ThemeSelector) this.item).selected = shadowSet;
        } else {
            Set<String> selected = ((OnboardingItem.ThemeSelector) this.item).selected;
            Intrinsics.checkNotNullParameter(selected, "<this>");
            // This branch runs only when the theme is absent, so the set grows by exactly one.
            Set<String> shadowSet = new LinkedHashSet<String>();
            // The tapped theme is added after the existing ones, so earlier picks stay first in
            // iteration order.
            shadowSet.addAll(selected);
            shadowSet.add(this.theme);
            ((OnboardingItem.ThemeSelector) this.item).selected = shadowSet;
        }

        // Membership is checked again on the new set, so a theme just removed gets the
        // not-selected background.
        this.themeView.setBackground(
                ContextCompat.getDrawable(
                        ContextUtils.getContext(owner),
                        ((OnboardingItem.ThemeSelector) item).selected.contains(theme) ? R.drawable.next_button_bg : R.drawable.start_page_not_selected_background)
        );
    }
}
