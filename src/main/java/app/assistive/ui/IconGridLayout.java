/*
 * Arranges up to eight action icons inside a square whose side is 72% of the smaller screen
 * dimension, each icon being a third of that side. setItems and setFavorites discard the existing
 * children, create a fresh ActionItemView per entry through createItem and then call layoutItems,
 * which picks a fixed pattern by item count. layoutPair, layoutTriple and layoutFive are building
 * blocks reused by the larger counts. getArrFav and getArrMode read the items back in display
 * order. clickListener must be set before items are created, since each item copies it at
 * creation.
 */
package app.assistive.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import app.assistive.UiUtils;
import app.model.AssistiveItem;

import java.util.ArrayList;

public class IconGridLayout extends RelativeLayout {

    /**
     * While locked, setItems and setFavorites return without touching the items or views.
     */
    public boolean locked = false;

    /**
     * Views in display order; null until setItems or setFavorites first runs, and the getters and
     * layout methods need it non-null.
     */
    public ArrayList<ActionItemView> items;

    public ItemSelectListener clickListener;

    /**
     * Entry count from the last setItems or setFavorites that was not blocked by locked; getSize
     * reports this rather than items.size().
     */
    public int count;

    public int minItems = 1;

    public IconGridLayout(Context context) {
        super(context);
    }



    /**
     * The item is added as a child straight away at 24% of the smaller screen side (240 px when
     * that side is 1000), and it takes the listener current at this moment; moveTo positions it
     * later.
     */
    public ActionItemView createItem(int type) {
        int sz = 24 * UiUtils.getMinScreenSize(getContext()) / 100;

        ActionItemView item = new ActionItemView(getContext());
        item.setDarkTheme();
        item.showEmpty = true;
        item.listener = clickListener;
        item.target = null;
        item.setType(type);
        this.addView(item, sz, sz);
        return item;
    }

    public final void setItems(ArrayList<Integer> types) {
        if (locked) return;
        if (items == null) {
            items = new ArrayList<>();
        } else {
            // Both the list and the child views are cleared, so old icons don't stay on screen
            // behind the new ones.
            items.clear();
            this.removeAllViews();
        }

        for (int i = 0; i < types.size(); i++) {
            items.add(createItem(types.get(i)));
        }
        layoutItems(false);
        // count is only written here and in setFavorites, after layout.
        this.count = types.size();
    }

    public final void setFavorites(ArrayList<AssistiveItem> favorites) {
        if (locked) return;
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
            this.removeAllViews();
        }

        for (AssistiveItem item : favorites) {
            ActionItemView view = createItem(item.getType());

            // App data is attached only when both package and class names are present; otherwise
            // only the type is set.
            if (item.getPackageName() != null && item.getClassName() != null) {
                view.setApp(item);
            }

            items.add(view);
        }
        layoutItems(false);
        this.count = favorites.size();
    }

    /**
     * With a smaller screen side of 1000, bound is 720 and item 240: both items sit at top 240,
     * the left one at 24 and the right one at 720 - 264 = 456, a tenth of an item from each side.
     */
    public final void layoutPair(boolean showAnimation) {
        int boundSize = 72 * UiUtils.getMinScreenSize(getContext()) / 100;
        int itemSize = 24 * UiUtils.getMinScreenSize(getContext()) / 100;

        float top = (boundSize - itemSize) / 2f;
        float left0 = itemSize / 10f;
        float left1 = boundSize - itemSize * 11 / 10f;

        items.get(0).moveTo(left0, top, showAnimation);
        items.get(1).moveTo(left1, top, showAnimation);
    }

    /**
     * Adds a third item centred horizontally (left 240 at 1000) at top 24, above the pair.
     */
    public final void layoutTriple(boolean showAnimation) {
        layoutPair(showAnimation);

        int boundSize = 72 * UiUtils.getMinScreenSize(getContext()) / 100;
        int itemSize = 24 * UiUtils.getMinScreenSize(getContext()) / 100;

        float left2 = (boundSize - itemSize) / 2f;
        float top2 = itemSize / 10f;
        items.get(2).moveTo(left2, top2, showAnimation);
    }

    /**
     * Two items in the left column, one top-centre and two in the right column; at 1000, items 0
     * to 4 land at (0, 384), (0, 120), (240, 0), (480, 360) and (480, 120).
     */
    public final void layoutFive(boolean showAnimation) {
        int boundSize = 72 * UiUtils.getMinScreenSize(getContext()) / 100;
        int itemSize = 24 * UiUtils.getMinScreenSize(getContext()) / 100;
        float top0 = boundSize / 2f + itemSize / 10f;
        items.get(0).moveTo(0, top0, showAnimation);

        float top1 = boundSize / 2f - itemSize;
        items.get(1).moveTo(0, top1, showAnimation);

        float left2 = (boundSize - itemSize) / 2f;
        items.get(2).moveTo(left2, 0, showAnimation);

        float top3 = boundSize / 2f;
        float left3 = boundSize - itemSize;
        items.get(3).moveTo(left3, top3, showAnimation);

        float top4 = boundSize / 2f - itemSize;
        float left4 = boundSize - itemSize;
        items.get(4).moveTo(left4, top4, showAnimation);
    }

    public final void layoutItems(boolean showAnimation) {
        int boundSize = 72 * UiUtils.getMinScreenSize(getContext()) / 100;
        int itemSize = 24 * UiUtils.getMinScreenSize(getContext()) / 100;
        // Counts 0 through 8 have a pattern; any other count leaves positions as they are.
        switch (items.size()) {
            case 0: return;
            case 1: {
                float offset = (boundSize - itemSize) / 2f;
                items.get(0).moveTo(offset, offset, showAnimation);
                break;
            }
            case 2: {
                layoutPair(showAnimation);
                break;
            }
            case 3: {
                layoutTriple(showAnimation);
                break;
            }
            case 4: {
                layoutTriple(showAnimation);
                float left3 = (boundSize - itemSize) / 2f;
                // The fourth item is centred at the bottom: at 1000, left 240 and top 720 - 264 =
                // 456.
                float top3 = boundSize - itemSize * 11 / 10f;
                items.get(3).moveTo(left3, top3, showAnimation);
                break;
            }
            case 5: {
                layoutFive(showAnimation);
                break;
            }
            case 6: {
                layoutFive(showAnimation);
                // The sixth item is centred on the bottom edge, at (240, 480) when the smaller
                // side is 1000.
                float left5 = (boundSize - itemSize) / 2f;
                float top5 = boundSize - itemSize;
                items.get(5).moveTo(left5, top5, showAnimation);
                break;
            }
            case 7:
            case 8: {
                // 3x3 grid with the centre cell left empty
                for (int i = 0; i < items.size(); i++) {
                    // Indices from 4 on skip cell 4, the centre: i = 4 goes to cell 5 at (480,
                    // 240) and i = 7 to cell 8 at (480, 480); with seven items cell 8 stays empty
                    // as well.
                    int column = i >= 4? (i + 1): i;
                    float left = column % 3 * itemSize;
                    float top = column / 3 * itemSize;
                    items.get(i).moveTo(left, top, showAnimation);
                }
                break;
            }
        }
    }

    // get Array favorite
    public ArrayList<AssistiveItem> getArrFav(){
        // One AssistiveItem per view, in display order, pairing its type with its app data.
        ArrayList<AssistiveItem> arrFav = new ArrayList<>();
        for (ActionItemView item : items) {
            arrFav.add(new AssistiveItem(item.getType(),item.getApp()));
        }
        return arrFav;
    }

    public ArrayList<Integer> getArrMode(){
        // Only the types, in display order.
        ArrayList<Integer> arrFav = new ArrayList<>();
        for (ActionItemView item : items) {
            arrFav.add(item.getType());
        }
        return arrFav;
    }

    public int getSize() {
        return count;
    }

    public void setItemClickResult(ItemSelectListener result) {
        this.clickListener = result;
    }

    public void setMinItem(int min) {
        this.minItems = min;
    }
}
