/*
 * Draws and places the floating button. The constructor reads size and opacity from Prefs, starts
 * an icon load off the UI thread that reports back through handler, and routes touches to
 * TouchHandler. refresh turns the saved percentages into window coordinates, and moveToEdge slides
 * the button through animator with startPos and travel. The window methods do nothing until
 * windowManager and params are set, and moves also need attached to be true.
 */
package overlay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.InputStream;

import app.assistive.Prefs;
import app.ui.EmojiAdapter;

/**
 * The floating button. In the service it lives in its own window (params, windowManager); on the
 * display screen it is a plain preview with no window. Its place is kept in x_assistive and
 * y_assistive as a percent of the free width and height, so it survives restarts and rotation.
 */
public final class MenuView extends ImageView {
    /**
     * Side length in pixels for the window's width and height and for the drawn icon; it is read
     * once, in the constructor.
     */
    public int size;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public MenuActionListener actionListener;
    /**
     * True only while the window is added; moveToEdge and onSnapBack return early while it is
     * false.
     */
    public boolean attached;
    public boolean moving;
    /**
     * moveToEdge sets this to false because its slides are horizontal.
     */
    public boolean vertical;
    /**
     * moveToEdge sets startPos and travel before each slide: the x it starts from and the signed
     * distance to the target edge.
     */
    public float startPos;
    public int travel;
    /**
     * Written by the loader thread; message 0 then lets handler pick it up on the thread that
     * created the view.
     */
    public Bitmap bitmap;
    /**
     * Handler(Callback) binds to the looper of the thread that builds the view, so the loader
     * thread's message is handled there.
     */
    public final Handler handler = new Handler(new BitmapMessageHandler(this));
    /**
     * Runs from 0 to 1; its update listener turns the fraction into positions along travel.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Fades the button back to its saved opacity once it has been left alone.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing moving here marks the end of the touch or slide that stopped the fade.
            moving = false;
            animate().alpha(Prefs.getAssistiveAlpha(getContext())).setDuration(300L).start();
        }
    };

    public MenuView(Context context) {
        super(context);
        size = Prefs.getAssistiveSize(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAlpha(Prefs.getAssistiveAlpha(context));
        animator.setDuration(300L);
        animator.addUpdateListener(new MoveAnimatorListener(this));
        // Touches pass through FloatingTouchListener, which calls TouchHandler for the button's
        // reactions.
        setOnTouchListener(new FloatingTouchListener(context, new TouchHandler(this)));
        reloadIcon();
    }

    /**
     * Reloads the image off the UI thread: the custom icon (an asset URL or a cropped file), or
     * else the drawn button in assistive_color, square when assistive_rectangle is set.
     */
    public void reloadIcon() {
        final Context context = getContext();
        // createBitmap rejects a side of zero, so a size of 0 still gives a 1x1 icon.
        final int side = Math.max(1, size);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String custom = Prefs.getCustomAssistive(context);
                Bitmap icon = null;
                try {
                    if (custom.startsWith("file:///android_asset/")) {
                        // The prefix is cut off because AssetManager.open takes a path inside the
                        // assets folder.
                        try (InputStream in = context.getAssets().open(custom.substring("file:///android_asset/".length()))) {
                            icon = BitmapFactory.decodeStream(in);
                        }
                    } else if (!custom.isEmpty()) {
                        icon = BitmapFactory.decodeFile(custom);
                    }
                } catch (Exception ignored) {
                }
                // Any exception above, an empty setting or a file that will not decode leaves icon
                // null, so the drawn button is used instead.
                if (icon == null) {
                    icon = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
                    // Read straight from the same preferences file that AppHelper.getPreferences
                    // opens.
                    boolean square = context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("assistive_rectangle", false);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    EmojiAdapter.drawIcon(new Canvas(icon), paint, side, !square, Prefs.getAssistiveColor(context).getColors());
                }
                bitmap = icon;
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Sizes the window and puts it at the saved place; with update set, an attached window is moved
     * at once.
     */
    public void refresh(boolean update) {
        // The preview on the display screen has no window, so this returns at once there.
        if (params == null || windowManager == null) return;
        Point screen = new Point();
        windowManager.getDefaultDisplay().getRealSize(screen);
        SharedPreferences sp = getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        params.width = size;
        params.height = size;
        // Multiplying before dividing keeps integer precision: on a 1080x2340 screen with size
        // 150, the defaults 100 and 40 give x = 100 * 930 / 100 = 930, the right edge, and y = 40
        // * 2190 / 100 = 876.
        params.x = sp.getInt("x_assistive", 100) * (screen.x - size) / 100;
        params.y = sp.getInt("y_assistive", 40) * (screen.y - size) / 100;
        // Without update the new values wait until the caller adds the window with these params.
        if (update && attached) {
            try {
                windowManager.updateViewLayout(this, params);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Slides the button to the left or right edge and saves that place.
     */
    public void moveToEdge(boolean toLeft) {
        if (!attached || windowManager == null) return;
        Point screen = new Point();
        windowManager.getDefaultDisplay().getRealSize(screen);
        vertical = false;
        startPos = params.x;
        // With params.x at 400, a slide to the left gives travel 0 - 400 = -400; to the right on a
        // 1080 screen with size 150 it gives 930 - 400 = 530.
        travel = (toLeft ? 0 : screen.x - size) - params.x;
        // Cancelling first lets a new slide start cleanly from the fields just set, even while an
        // earlier one is still running.
        animator.cancel();
        animator.start();
        // The place is saved as the slide starts, with y turned back into a percent: 876 * 100 /
        // 2190 = 40. Math.max(1, ...) avoids dividing by zero when the button is as tall as the
        // screen.
        Prefs.saveAssistivePosition(getContext(), toLeft ? 0 : 100, params.y * 100 / Math.max(1, screen.y - size));
    }

    /**
     * Stores whether the window is added; an added button starts its idle fade.
     */
    public void setAddView(boolean added) {
        attached = added;
        // Removing first leaves at most one fade pending, so repeated calls restart the delay
        // rather than stacking fades.
        handler.removeCallbacks(hideRunnable);
        if (added) {
            handler.postDelayed(hideRunnable, 1900L);
        }
    }

    public static final class TouchHandler implements FloatingTouchListener.TouchCallbacks {
        public final MenuView menuView;

        public TouchHandler(MenuView menuView) {
            this.menuView = menuView;
        }

        /**
         * Docks the button to the nearer side edge.
         */
        public void onSnapBack() {
            if (!menuView.attached || menuView.windowManager == null) return;
            Point screen = new Point();
            menuView.windowManager.getDefaultDisplay().getRealSize(screen);
            // Compares the button's centre with the middle of the screen: x 300 and size 150 give
            // 375, which is below 540 on a 1080 screen, so it docks left.
            menuView.moveToEdge(menuView.params.x + menuView.size / 2 < screen.x / 2);
        }
    }
}
