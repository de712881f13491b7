/*
 * Shows a list of ActionInfo entries as dark-themed ActionItemView rows and reports the id of the
 * tapped entry to a TypeSelectListener. Binding sets each row's type from its id.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assistive.ui.ActionItemView;
import app.assistive.ui.ItemSelectListener;
import app.model.ActionInfo;

import java.util.ArrayList;

import panel.ActionTarget;

public final class TypeAdapter extends RecyclerView.Adapter {
	public final TypeSelectListener listener;
	public final ArrayList<ActionInfo> types;

	public TypeAdapter(ArrayList<ActionInfo> types, TypeSelectListener listener) {
		this.listener = listener;
		// The list is held by reference, so changes the caller makes appear after a notify.
		this.types = types;
	}

	@Override
	public int getItemCount() {
		return this.types.size();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TypeViewHolder typeHolder = (TypeViewHolder) holder;
		int type = this.types.get(position).getId();
		typeHolder.typeView.setType(type);
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TypeViewHolder(new ActionItemView(parent.getContext()));
	}

	public final class TypeViewHolder extends RecyclerView.ViewHolder {
		public ActionItemView typeView;

		public TypeViewHolder(ActionItemView item) {
			super(item);
			item.setDarkTheme();
			item.showEmpty = true;
			this.typeView = item;
			item.listener = new ItemSelectListener() {
				@Override
				public void onSelected(ActionTarget pad, ActionItemView view) {
					// The position is read at tap time, so the reported id matches the row
					// currently shown.
					int type = TypeAdapter.this.types.get(TypeViewHolder.this.getLayoutPosition()).getId();
					TypeAdapter.this.listener.onTypeSelected(type);
				}
			};
			item.target = null;
		}
	}
}
