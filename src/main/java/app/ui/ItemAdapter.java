/*
 * RecyclerView adapter that shows each AppInfo in the list as an AppItemView and reports taps.
 * Every holder gets a kind-0 ActionClickListener that reads the holder's adapter field and layout
 * position and calls onTypeSelected on this adapter's listener. The list is kept as passed rather
 * than copied, so the caller's later changes show up in getItemCount and binding.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assistive.ui.AppItemView;
import app.model.AppInfo;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter {
    public final TypeSelectListener listener;
    public final ArrayList<AppInfo> items;

    public ItemAdapter(ArrayList<AppInfo> arrayList, TypeSelectListener typeSelectListener) {
        this.items = arrayList;
        this.listener = typeSelectListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row is the same AppItemView.
        return new ItemViewHolder(new AppItemView(viewGroup.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).appView.setApp(this.items.get(position));
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public AppItemView appView;
        /**
         * Captured so ActionClickListener, holding only the holder, can reach the adapter's
         * listener.
         */
        final ItemAdapter adapter = ItemAdapter.this;

        public ItemViewHolder(AppItemView view) {
            super(view);
            this.appView = view;
            // The listener is attached once per holder; rebinding changes only the shown app.
            view.setOnClickListener(new ActionClickListener(this, 0));
        }
    }
}
