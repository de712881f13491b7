/*
 * Shows languages as rows with a display name, an icon and a check mark, and keeps track of one
 * selected item. The activity assigns items and then calls select with the saved language. Row
 * clicks reach select through the SelectItemFunction each view holder carries. select moves
 * selectedItem, rebinds the rows at the old and new positions so their check marks update, and
 * tells the listener whether anything is selected.
 */
package language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import com.elsanor.assistivetouch.phone.ios.R;
import com.lanrivio.base.startpage.language.LanguageItem;

import databinding.ItemLanguageBinding;

import app.assistive.DebouncedClickListener;

import java.util.List;
import java.util.Collections;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, meaning no row is checked.
     */
    public LanguageItem selectedItem;
    public final LanguageSelectionListener listener;
    public List<LanguageItem> items;

    public LanguageAdapter(LanguageSelectionListener languageSelectionListener) {
        this.listener = languageSelectionListener;
        // items stays empty until LanguageActivity assigns the language list and calls
        // notifyDataSetChanged.
        items = Collections.emptyList();
    }

    public final void select(LanguageItem languageItem) {
        // indexOf uses equals and gives -1 for an item that is absent from the list or null.
        int oldIndex = items.indexOf(selectedItem);
        int newIndex = items.indexOf(languageItem);
        this.selectedItem = languageItem;
        notifyItemChanged(oldIndex);
        notifyItemChanged(newIndex);
        // Reports true for any non-null item, even one not found in items.
        listener.onSelectionChanged(languageItem != null);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof LanguageViewHolder) {
            LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
            // The row name is built from language and country and shown in the device's default
            // locale; for example ("de", "DE") shows as "German" under an English locale.
            LanguageItem languageItem = this.items.get(position);
            Intrinsics.checkNotNullParameter(languageItem, "item");
            viewHolder.binding.languageName.setText(new Locale(languageItem.language, languageItem.country).getDisplayLanguage());
            int iconRes = languageItem.iconRes;
            // An iconRes of 0 means no icon, so the icon a recycled row still shows is cleared.
            if (iconRes != 0) {
                viewHolder.binding.languageIcon.setImageResource(iconRes);
            } else {
                viewHolder.binding.languageIcon.setImageDrawable(null);
            }
            // A new listener is set on each bind, so a recycled row acts on the item it now shows.
            viewHolder.binding.root.setOnClickListener(new DebouncedClickListener(viewHolder, languageItem, 1));
            // The check mark is on only for the row equal to selectedItem; this is why select
            // rebinds both the old and new rows.
            viewHolder.binding.languageChecks.setSelected(Intrinsics.areEqual(languageItem, this.selectedItem));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        // missingId is advanced before each lookup, so the exception names the first view ID not
        // found in item_language.
        int missingId = R.id.language_checks;
        ImageView languageChecks = (ImageView) ViewBindings.findChildViewById(view, R.id.language_checks);
        if (languageChecks != null) {
            missingId = R.id.language_icon;
            ImageView languageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.language_icon);
            if (languageIcon != null) {
                missingId = R.id.language_name;
                TextView languageName = (TextView) ViewBindings.findChildViewById(view, R.id.language_name);
                if (languageName != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    ItemLanguageBinding itemLanguageBinding = new ItemLanguageBinding(layout, languageChecks, languageIcon, languageName);
                    // Each holder gets its own SelectItemFunction, which calls back into this
                    // adapter's select.
                    return new LanguageViewHolder(itemLanguageBinding, new SelectItemFunction());
                }
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultValue = 0;
        public final ItemLanguageBinding binding;
        public final Function1<LanguageItem, Unit> onClick;

        public LanguageViewHolder(ItemLanguageBinding binding, Function1<? super LanguageItem, Unit> onClick) {
            super(binding.root);
            this.binding = binding;
            this.onClick = (Function1<LanguageItem, Unit>) onClick;
        }
    }

    // Selects the clicked item.
    final class SelectItemFunction extends Lambda implements Function1 {
        public SelectItemFunction() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            LanguageItem languageItem = (LanguageItem) obj;
            Intrinsics.checkNotNullParameter(languageItem, "it");
            select(languageItem);
            return Unit.INSTANCE;
        }
    }
}
