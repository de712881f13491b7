/*
 * Grows out of the tile it opened from and shrinks back into it. point holds that tile's top-left
 * in pad coordinates. show puts the back button in the middle cell and animates from one-third
 * scale at the tile to full size at rest; hide runs the reverse and ends GONE. The pad is a 3×3
 * grid of 24% tiles, so 72% is its side and 36% its centre.
 */
package panel;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import anim.Easing;
import app.assistive.UiUtils;
import app.ui.listeners.MenuClickListener;

import com.elsanor.assistivetouch.phone.ios.R;

/**
 * A sub-pad of the panel (the favourites): it grows from the tile that opened it, and its back
 * button in the free centre cell shrinks it back and tells the listener.
 */
public class SubPad extends ActionTarget {
    public BackListener listener;
    public final ImageView backButton;
    public Point point = new Point();

    public interface BackListener {
        void onHidden();
    }

    public SubPad(Context context) {
        super(context);
        // The home pad lies beneath, faded out but still taking touches: the open sub-pad keeps them.
        setClickable(true);
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.ic_a_back);
        // The padding is a fifth of a tile, e.g. 24 × 1080 / 500 = 51 px.
        int pad = 24 * UiUtils.getMinScreenSize(context) / 500;
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setOnClickListener(new MenuClickListener(this, 2));
    }

    public void setBackResult(BackListener listener) {
        this.listener = listener;
    }

    public void setPoint(Point point) {
        // The caller's Point is kept, not copied, so later changes to it move where show and hide
        // start and end.
        this.point = point;
    }

    public void show() {
        int bound = 72 * UiUtils.getMinScreenSize(getContext()) / 100;
        int itemSize = 24 * UiUtils.getMinScreenSize(getContext()) / 100;
        // Reloading the tiles removes every child, so the back button is put back on each show.
        if (backButton.getParent() == null) {
            addView(backButton, itemSize, itemSize);
        }
        // Both translations come to one tile, e.g. (777 − 259) / 2 = 259 at 1080 px, which puts
        // the button in the centre cell.
        backButton.setTranslationX((bound - itemSize) / 2f);
        backButton.setTranslationY((bound - itemSize) / 2f);
        setVisibility(View.VISIBLE);
        setTranslationX(offsetX());
        setTranslationY(offsetY());
        // One third is one tile out of three, so the pad starts the size of the tile it grows
        // from.
        setScaleX(0.33333334f);
        setScaleY(0.33333334f);
        setAlpha(0f);
        animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L)
                .setInterpolator(Easing.cubicBezier(0.185, 0.64, 0.42)).withEndAction(null).start();
    }

    public void hide() {
        animate().translationX(offsetX()).translationY(offsetY()).scaleX(0.33333334f).scaleY(0.33333334f).alpha(0f)
                .setDuration(300L).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.GONE);
                    }
                }).start();
    }

    // From the pad's centre to the centre of the tile it opens from.
    private float offsetX() {
        int itemSize = 24 * UiUtils.getMinScreenSize(getContext()) / 100;
        // This is the tile centre minus the pad centre, e.g. point.x 0 at 1080 px gives 0 + 129.5
        // − 388.8 = −259.3, one tile left of centre.
        return point.x + itemSize / 2f - 36 * UiUtils.getMinScreenSize(getContext()) / 100f;
    }

    private float offsetY() {
        int itemSize = 24 * UiUtils.getMinScreenSize(getContext()) / 100;
        return point.y + itemSize / 2f - 36 * UiUtils.getMinScreenSize(getContext()) / 100f;
    }
}
