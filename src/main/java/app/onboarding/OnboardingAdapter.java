/*
 * Shows a list of OnboardingItem rows in a RecyclerView and picks each row's layout from the
 * item's getType. Type 1 inflates the theme selector layout into a ThemeViewHolder, and every
 * other type inflates the intro layout into an IntroViewHolder. Before a holder is built, each
 * required child view is checked. onBindViewHolder then hands the item at that position to the
 * holder's bind, where the per-type filling happens.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elsanor.assistivetouch.phone.ios.R;
import com.google.android.flexbox.FlexboxLayout;

import databinding.ItemStartPageIntroBinding;
import databinding.ItemThemeSelectorBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingAdapter extends RecyclerView.Adapter {

    public final List<OnboardingItem> items;

    public OnboardingAdapter(final List<? extends OnboardingItem> items) {
        super();

        Intrinsics.checkNotNullParameter(items, "items");

        // The cast keeps the caller's list object itself rather than a copy, so count and contents
        // follow that list.
        this.items = (List<OnboardingItem>) items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getItemViewType(final int position) {
        // Intro reports 0 and ThemeSelector reports 1, and onCreateViewHolder receives this value
        // to choose a layout.
        return this.items.get(position).getType();
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to OnboardingViewHolder holds, and
     * each subclass ignores an item of the other type.
     */
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        ((OnboardingViewHolder) holder).bind(this.items.get(position));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflating through the parent's context applies that context's theme to the row.
        final LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Only 1 selects the theme layout; 0 and any other value fall through to the intro layout
        // below.
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView adds the row itself, while passing parent
            // still gives the row suitable layout params.
            final View inflate = from.inflate(com.elsanor.assistivetouch.phone.ios.R.layout.item_theme_selector,
                    parent, false);
            final int flex_layout = com.elsanor.assistivetouch.phone.ios.R.id.flex_layout;
            // Each required child is found by id, and a missing one ends creation with a
            // NullPointerException naming that resource.
            final FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(inflate, flex_layout);
            if (flexboxLayout != null) {
                final int title = R.id.title;
                final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, title);
                // The title only has to exist; the binding is built from the root and the flex
                // layout alone.
                if (textView != null) {
                    return new OnboardingViewHolder.ThemeViewHolder(
                            new ItemThemeSelectorBinding((ConstraintLayout) inflate, flexboxLayout));
                }
                String stringBuilder = "Missing required view with ID: " +
                        inflate.getResources().getResourceName(title);
                throw new NullPointerException(stringBuilder);
            } else {
                String stringBuilder = "Missing required view with ID: " +
                        inflate.getResources().getResourceName(flex_layout);
                throw new NullPointerException(stringBuilder);
            }
        }
        final View inflate2 = from.inflate(com.elsanor.assistivetouch.phone.ios.R.layout.item_start_page_intro,
                parent, false);
        final int bg = com.elsanor.assistivetouch.phone.ios.R.id.bg;
        // The bg image must be present, but it is not handed to the binding.
        if ((AppCompatImageView) ViewBindings.findChildViewById(inflate2, bg) != null) {
            final int description = com.elsanor.assistivetouch.phone.ios.R.id.description;
            final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, description);
            if (textView2 != null) {
                final int image = R.id.image;
                final AppCompatImageView appCompatImageView =
                        (AppCompatImageView) ViewBindings.findChildViewById(inflate2, image);
                if (appCompatImageView != null) {
                    final int title2 = R.id.title;
                    final TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, title2);
                    if (textView3 != null) {
                        // Arguments follow the binding constructor's order: root, description,
                        // image, title.
                        return new OnboardingViewHolder.IntroViewHolder(new ItemStartPageIntroBinding(
                                (ConstraintLayout) inflate2, textView2, appCompatImageView, textView3));
                    }
                    String stringBuilder1 = "Missing required view with ID: " +
                            inflate2.getResources().getResourceName(title2);
                    throw new NullPointerException(stringBuilder1);
                } else {
                    String stringBuilder2 = "Missing required view with ID: " +
                            inflate2.getResources().getResourceName(image);
                    throw new NullPointerException(stringBuilder2);
                }
            } else {
                String stringBuilder3 = "Missing required view with ID: " +
                        inflate2.getResources().getResourceName(description);
                throw new NullPointerException(stringBuilder3);
            }
        } else {
            String stringBuilder4 = "Missing required view with ID: " + inflate2.getResources().getResourceName(bg);
            throw new NullPointerException(stringBuilder4);
        }
    }
}
