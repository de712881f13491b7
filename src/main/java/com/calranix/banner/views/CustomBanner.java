/*
 * Builds a vertical list of banner rows from a JSON array. The constructor picks, from XML
 * attributes or built-in defaults, which row layout to inflate, which child ids hold the icon,
 * title and divider, and whether the divider step applies. loadBannersFromJson parses the array
 * with Gson, clears the existing rows, and inflates one row per complete item. Each row gets its
 * title, a Glide-loaded image and a click listener that holds this banner and the item.
 * setItemCallback only stores the callback in a public field.
 */
package com.calranix.banner.views;

import callback.ItemCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.ItemClickListener;
import styleable.BannerStyleables;

import com.elsanor.assistivetouch.phone.ios.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import model.BannerItem;

public class CustomBanner extends LinearLayout {

    public ItemCallback itemCallback;
    public static final int UNSET = 0;
    public int itemLayoutRes;
    public int iconViewId;
    public int textViewId;
    public int dividerViewId;
    public boolean showDivider = false;


    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute indices follow BannerStyleables.CUSTOM_BANNER: 0 is the divider id, 1 the icon
        // id, 2 the row layout, 3 showDivider and 4 the title id. Any attribute that is absent
        // falls back to the same default used when attrs is null.
        if (attrs != null) {
            // Đọc từ attrs
            TypedArray ta = context.obtainStyledAttributes(attrs, BannerStyleables.CUSTOM_BANNER);
            if (ta.hasValue(2)) {
                itemLayoutRes = ta.getResourceId(2, R.layout.banner_item);
            } else {
                itemLayoutRes = R.layout.banner_item;
            }

            if (ta.hasValue(1)) {
                iconViewId = ta.getResourceId(1, R.id.settings_icon);
            } else {
                iconViewId = R.id.settings_icon;
            }

            if (ta.hasValue(4)) {
                textViewId = ta.getResourceId(4, R.id.settings_text);
            } else {
                textViewId = R.id.settings_text;
            }


            if (ta.hasValue(0)) {
                dividerViewId = ta.getResourceId(0, R.id.divider_line);
            } else {
                dividerViewId = R.id.divider_line;
            }

            if (ta.hasValue(3)) {
                showDivider = ta.getBoolean(3, false);
            } else {
                showDivider = false;
            }

            // Đảm bảo rằng recycle() được gọi sau khi bạn đọc xong giá trị
            ta.recycle();
        } else {
            itemLayoutRes = R.layout.banner_item;
            iconViewId = R.id.settings_icon;
            textViewId = R.id.settings_text;
            showDivider = false;
            dividerViewId = R.id.divider_line;
        }

        // Rows stack top to bottom, and each one is added with MATCH_PARENT width.
        setOrientation(LinearLayout.VERTICAL);
    }


    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public final void loadBannersFromJson(String jsonResponse) {
        // Sử dụng Gson để parse JSON thành danh sách BannerItem
        Gson gson = new Gson();
        Type listType = new ItemListType().b;

        // Malformed JSON throws here, before removeAllViews runs, so the previous rows stay on
        // screen. A null input parses to null, which leaves the banner cleared and empty.
        ArrayList<BannerItem> array = gson.fromJson(jsonResponse, listType);

        this.removeAllViews();

        if (array == null || array.isEmpty()) {
            return;
        }

        View viewDivider = null;

        for (BannerItem bannerItem : array) {
            // Items missing an image URL, title or target are skipped without notice. For example,
            // three parsed items where one has a null title give two rows.
            if (bannerItem == null || bannerItem.imageUrl == null || bannerItem.title == null || bannerItem.target == null) {
                continue;
            }

            // attachToRoot is false, so the row comes back unattached and is added below with
            // explicit layout params.
            View v = LayoutInflater.from(getContext()).inflate(itemLayoutRes, this, false);

            TextView tvTitle = v.findViewById(textViewId);
            ImageView imvIcon = v.findViewById(iconViewId);

            tvTitle.setText(bannerItem.title);

            Glide.with(getContext())
                    .load(bannerItem.imageUrl)
                    .into(imvIcon);

            v.setOnClickListener(new ItemClickListener(this, bannerItem));

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            this.addView(v, layoutParams);
            // This tracks the last row actually added, and skipped items never overwrite it.
            viewDivider = v;
        }

        // When showDivider is true, only the final row's divider is hidden and earlier rows keep
        // theirs.
        if (showDivider && viewDivider != null) {
            viewDivider.findViewById(dividerViewId).setVisibility(View.GONE);
        }

    }
}
