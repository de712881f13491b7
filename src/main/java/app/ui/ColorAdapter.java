/*
 * Supplies a grid of round colour swatches from a fixed list of ColorInfo entries, each holding
 * either one colour or several that form a gradient. The constructor builds the list once in a set
 * order, so an adapter position always maps to the same entry. Binding paints each cell either
 * with a flat background or with a gradient drawable from UiUtils, depending on how many colours
 * getColors returns. Each holder sizes its card from the screen width and passes taps to a
 * PageClickListener created with that holder.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.assistive.UiUtils;
import app.model.ColorInfo;

import com.elsanor.assistivetouch.phone.ios.R;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter {
	/**
	 * Display order of the swatches; an index in this list is the adapter position.
	 */
	public final ArrayList<ColorInfo> colors;
	public final ColorSelectListener colorListener;

	public ColorAdapter(Context context, ColorSelectListener listener) {
		this.colorListener = listener;

		ArrayList<ColorInfo> arrayList = new ArrayList<>();
		this.colors = arrayList;
		// Gradient entries are added in display order, and the ones that pass -1 as the middle
		// argument all come after the others.
		arrayList.add(new ColorInfo(Color.parseColor("#74276c"), Color.parseColor("#c53364"), Color.parseColor("#fd8263")));
		this.colors.add(new ColorInfo(Color.parseColor("#274b74"), Color.parseColor("#8233c5"), Color.parseColor("#e863fd")));
		this.colors.add(new ColorInfo(Color.parseColor("#574bcd"), Color.parseColor("#2999ad"), Color.parseColor("#41e975")));
		this.colors.add(new ColorInfo(Color.parseColor("#363553"), Color.parseColor("#903775"), Color.parseColor("#e8458b")));
		this.colors.add(new ColorInfo(Color.parseColor("#5c2774"), Color.parseColor("#335cc5"), Color.parseColor("#637ffd")));
		this.colors.add(new ColorInfo(Color.parseColor("#ea5a6f"), Color.parseColor("#de791e"), Color.parseColor("#fccf3a")));
		this.colors.add(new ColorInfo(Color.parseColor("#f17b41"), Color.parseColor("#e05ba2"), Color.parseColor("#cd4bc9")));
		this.colors.add(new ColorInfo(Color.parseColor("#8929ad"), Color.parseColor("#436aac"), Color.parseColor("#43b7b8")));
		this.colors.add(new ColorInfo(Color.parseColor("#276174"), Color.parseColor("#33c58e"), Color.parseColor("#63fd88")));
		this.colors.add(new ColorInfo(Color.parseColor("#274b74"), Color.parseColor("#8233c5"), Color.parseColor("#e963fd")));
		this.colors.add(new ColorInfo(Color.parseColor("#879af2"), Color.parseColor("#d3208b"), Color.parseColor("#fda000")));
		this.colors.add(new ColorInfo(Color.parseColor("#fcfa67"), Color.parseColor("#8cfc6b"), Color.parseColor("#54d169")));
		this.colors.add(new ColorInfo(Color.parseColor("#feb16d"), Color.parseColor("#e33981"), Color.parseColor("#ba3a69")));
		this.colors.add(new ColorInfo(Color.parseColor("#ffa3d5"), Color.parseColor("#d76aff"), Color.parseColor("#7d17a2")));
		this.colors.add(new ColorInfo(Color.parseColor("#5ff9ff"), Color.parseColor("#34e3af"), Color.parseColor("#29b58b")));
		this.colors.add(new ColorInfo(Color.parseColor("#b9c3ff"), Color.parseColor("#14c1e0"), Color.parseColor("#009fd5")));
		this.colors.add(new ColorInfo(Color.parseColor("#e1ff7e"), Color.parseColor("#ff9d00"), Color.parseColor("#e58f52")));
		this.colors.add(new ColorInfo(Color.parseColor("#ff928b"), -1, Color.parseColor("#ffac81")));
		this.colors.add(new ColorInfo(Color.parseColor("#233329"), -1, Color.parseColor("#63d471")));
		this.colors.add(new ColorInfo(Color.parseColor("#fc575e"), -1, Color.parseColor("#90d5ec")));
		this.colors.add(new ColorInfo(Color.parseColor("#fb8085"), -1, Color.parseColor("#f9c1b1")));
		this.colors.add(new ColorInfo(Color.parseColor("#3eadcf"), -1, Color.parseColor("#abe9cd")));
		this.colors.add(new ColorInfo(Color.parseColor("#a88beb"), -1, Color.parseColor("#f8ceec")));
		this.colors.add(new ColorInfo(Color.parseColor("#f1a7f1"), -1, Color.parseColor("#fad0c4")));
		this.colors.add(new ColorInfo(Color.parseColor("#ff8489"), -1, Color.parseColor("#d5adc8")));
		this.colors.add(new ColorInfo(Color.parseColor("#f9d976"), -1, Color.parseColor("#f39f86")));
		this.colors.add(new ColorInfo(Color.parseColor("#fb7ba2"), -1, Color.parseColor("#fce043")));
		this.colors.add(new ColorInfo(Color.parseColor("#b58ecc"), -1, Color.parseColor("#5de6de")));
		this.colors.add(new ColorInfo(Color.parseColor("#d99ec9"), -1, Color.parseColor("#f6f0c4")));
		this.colors.add(new ColorInfo(Color.parseColor("#0bab64"), -1, Color.parseColor("#3bb78f")));
		this.colors.add(new ColorInfo(Color.parseColor("#6782b4"), -1, Color.parseColor("#b1bfd8")));
		this.colors.add(new ColorInfo(Color.parseColor("#9795ef"), -1, Color.parseColor("#f9c5d1")));
		this.colors.add(new ColorInfo(Color.parseColor("#f53803"), -1, Color.parseColor("#f5d020")));
		this.colors.add(new ColorInfo(Color.parseColor("#dad2f3"), -1, Color.parseColor("#fba8a4")));
		this.colors.add(new ColorInfo(Color.parseColor("#fe5f75"), -1, Color.parseColor("#fc9842")));
		this.colors.add(new ColorInfo(Color.parseColor("#f5e3e6"), -1, Color.parseColor("#d9e4f5")));
		this.colors.add(new ColorInfo(Color.parseColor("#f67062"), -1, Color.parseColor("#fc5296")));
		this.colors.add(new ColorInfo(Color.parseColor("#d5d0e5"), -1, Color.parseColor("#f3e6e8")));
		this.colors.add(new ColorInfo(Color.parseColor("#55d284"), -1, Color.parseColor("#f2cf07")));
		this.colors.add(new ColorInfo(Color.parseColor("#eb6b9d"), -1, Color.parseColor("#ee8c68")));
		this.colors.add(new ColorInfo(Color.parseColor("#e975a8"), -1, Color.parseColor("#726cf8")));
		this.colors.add(new ColorInfo(Color.parseColor("#07a3b2"), -1, Color.parseColor("#d9ecc7")));
		this.colors.add(new ColorInfo(Color.parseColor("#849b5c"), -1, Color.parseColor("#bfffc7")));
		this.colors.add(new ColorInfo(Color.parseColor("#eae5c9"), -1, Color.parseColor("#6cc6cb")));
		this.colors.add(new ColorInfo(Color.parseColor("#eef3d2"), -1, Color.parseColor("#fc8884")));
		this.colors.add(new ColorInfo(Color.parseColor("#50d5b7"), -1, Color.parseColor("#067d68")));
		this.colors.add(new ColorInfo(Color.parseColor("#b51f1a"), -1, Color.parseColor("#f98ef6")));
		this.colors.add(new ColorInfo(Color.parseColor("#9fa5d5"), -1, Color.parseColor("#e8f5c8")));
		this.colors.add(new ColorInfo(Color.parseColor("#014871"), -1, Color.parseColor("#a0ebcf")));
		this.colors.add(new ColorInfo(Color.parseColor("#80ff72"), -1, Color.parseColor("#7ee8fa")));
		this.colors.add(new ColorInfo(Color.parseColor("#b279a7"), -1, Color.parseColor("#d387ab")));
		this.colors.add(new ColorInfo(Color.parseColor("#d387ab"), -1, Color.parseColor("#e899dc")));
		this.colors.add(new ColorInfo(Color.parseColor("#a7acd9"), -1, Color.parseColor("#9e8fb2")));
		this.colors.add(new ColorInfo(Color.parseColor("#e7a977"), -1, Color.parseColor("#ebbe9b")));
		// This is inserted at index 0 after all the gradients, so this single-colour entry is
		// shown first and every gradient moves down one place, the first one now sitting at index
		// 1.
		this.colors.add(0, new ColorInfo(Color.parseColor("#fe222222")));
		// The first eight resource colours are inserted at position 8, the rest are appended.
		int loopCount = 0;
		// Each of the first eight resource colours goes to index 8, so each later one pushes the
		// earlier ones down. Resource colour 0 ends at index 15 and colour 7 at index 8, between
		// the seventh and eighth gradients. The list already holds 55 entries here, so index 8 is
		// in range. An array with fewer than eight values fills fewer slots, and values past the
		// eighth are appended after the last gradient in array order.
		for (int i : context.getResources().getIntArray(R.array.colorList)) {
			if (loopCount < 8) {
				this.colors.add(8, new ColorInfo(i));
			} else {
				this.colors.add(new ColorInfo(i));
			}
			loopCount++;
		}
	}

	@Override
	public int getItemCount() {
		return this.colors.size();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ColorInfo colorInfo = this.colors.get(position);
		// A one-element array means a flat colour; any other length is passed to UiUtils as a
		// gradient.
		int[] colors = colorInfo.getColors();
		if (colors.length == 1) {
			((ColorViewHolder) holder).colorView.setBackgroundColor(colors[0]);
		} else {
			((ColorViewHolder) holder).colorView.setBackground(UiUtils.createGradientDrawable(colors));
		}
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without attaching, because RecyclerView adds the item view to the parent
		// itself.
		return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
	}

	public final class ColorViewHolder extends RecyclerView.ViewHolder {
		public final View colorView;
		/**
		 * Reference to the owning adapter, reachable from anything that holds the holder.
		 */
		final ColorAdapter adapter = ColorAdapter.this;

		public ColorViewHolder(View item) {
			super(item);
			Resources resources = item.getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			int screenWidth = displayMetrics.widthPixels;
			// Example on a 1080 px wide screen: size = 12 * 1080 / 100 = 129 px after integer
			// division, and margin = 1080 / 50 = 21 px. Multiplying before dividing keeps
			// precision that 1080 / 100 * 12 would lose, since that gives 120.
			int size = (12 * screenWidth) / 100;
			int margin = screenWidth / 50;
			ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
			layoutParams.setMargins(margin, margin, margin, margin);
			// Setting the corner radius to half the side turns the square card into a circle, for
			// example 64 px for a 129 px card.
			item.findViewById(R.id.cv).setLayoutParams(layoutParams);
			((CardView) item.findViewById(R.id.cv)).setRadius(size / 2);
			View colorView = item.findViewById(R.id.v_color);
			this.colorView = colorView;
			// Only the colour view is made clickable. Taps go to PageClickListener, built with
			// this holder and kind 0.
			colorView.setOnClickListener(new PageClickListener(ColorViewHolder.this, 0));
		}
	}
}
