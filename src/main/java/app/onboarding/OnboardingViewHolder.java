/*
 * Holders for the onboarding rows, each with a bind step that the adapter calls per position. The
 * intro holder fills in the title, description and image from an Intro. The theme holder rebuilds
 * its flexbox with one styled TextView chip per theme. Each chip's background shows whether its
 * theme is in selected, and each chip gets a ThemeClickListener that toggles it. Each holder
 * returns at once for an item of the other type, and the theme holder skips the rebuild when the
 * new item equals the one it last drew.
 */
package app.onboarding;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elsanor.assistivetouch.phone.ios.R;
import com.google.android.flexbox.FlexboxLayout;

import databinding.ItemStartPageIntroBinding;
import databinding.ItemThemeSelectorBinding;

import kotlin.jvm.internal.Intrinsics;

import util.ContextUtils;

public abstract class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public OnboardingViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(OnboardingItem item);

    public static final class IntroViewHolder extends OnboardingViewHolder {
        public final ItemStartPageIntroBinding binding;

        public IntroViewHolder(ItemStartPageIntroBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullExpressionValue(binding.root, "getRoot(...)");
            this.binding = binding;
        }

        public void bind(final OnboardingItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // An item of the wrong type leaves whatever the previous bind drew.
            if (!(item instanceof OnboardingItem.Intro)) {
                return;
            }

            this.binding.title.setText(((OnboardingItem.Intro) item).title);
            this.binding.description.setText(((OnboardingItem.Intro) item).description);
            this.binding.image.setImageResource(((OnboardingItem.Intro) item).imageRes);
            // Asks for a new layout pass so the view is measured again for the new drawable.
            this.binding.image.requestLayout();
        }
    }

    public static final class ThemeViewHolder extends OnboardingViewHolder  {
        /**
         * Remembers the selector last drawn so a rebind can tell whether the chips must be
         * rebuilt.
         */
        public OnboardingItem.ThemeSelector selectedTheme;
        public final ItemThemeSelectorBinding binding;

        public ThemeViewHolder(ItemThemeSelectorBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullExpressionValue(binding.root, "getRoot(...)");
            this.binding = binding;
        }

        public void bind(final OnboardingItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // The listener changes selected on this same object, so rebinding it finds it equal to
            // itself and keeps the existing chips, whose backgrounds were already updated on
            // click.
            if (item instanceof OnboardingItem.ThemeSelector && !Intrinsics.areEqual(this.selectedTheme, item)) {
                this.selectedTheme = (OnboardingItem.ThemeSelector) item;
                // Old chips are cleared first so that repeated binds don't pile up duplicates.
                this.binding.flexLayout.removeAllViews();

                for (final String theme : ((OnboardingItem.ThemeSelector) item).themes) {
                    TextView themeView = new TextView(ContextUtils.getContext(this));
                    themeView.setText((CharSequence) theme);
                    int paddingHoriztonal = ContextUtils.getContext(this).getResources().getDimensionPixelSize(R.dimen.theme_margin_hori);
                    int paddingVertical = ContextUtils.getContext(this).getResources().getDimensionPixelSize(R.dimen.theme_margin_vert);
                    themeView.setPadding(
                            paddingHoriztonal,
                            paddingVertical,
                            paddingHoriztonal,
                            paddingVertical);
                    // The unit is pixels because getDimensionPixelSize has already converted the
                    // dp14 dimension; the default sp unit would scale it a second time.
                    themeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtils.getContext(this).getResources().getDimensionPixelSize(R.dimen.dp14));
                    themeView.setTextColor(ContextUtils.getContext(this).getColor(R.color.white));
                    themeView.setTypeface(null, Typeface.BOLD);
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    params.setMarginEnd(ContextUtils.getContext(this).getResources().getDimensionPixelSize(R.dimen.dp8));
                    params.bottomMargin = ContextUtils.getContext(this).getResources().getDimensionPixelSize(R.dimen.dp8);
                    themeView.setLayoutParams(params);
                    // The selected background goes to themes found in selected and the other
                    // background to the rest, the same rule ThemeClickListener applies after a
                    // tap.
                    themeView.setBackground(
                            ContextCompat.getDrawable(
                                    ContextUtils.getContext(this),
                                    ((OnboardingItem.ThemeSelector) item).selected.contains(theme) ? R.drawable.next_button_bg : R.drawable.start_page_not_selected_background)
                    );
                    // The listener keeps this item, this theme, this chip and this holder for use
                    // when the chip is tapped.
                    themeView.setOnClickListener(new ThemeClickListener(item, theme, themeView, this));
                    this.binding.flexLayout.addView(themeView);
                }
            }
        }
    }
}
