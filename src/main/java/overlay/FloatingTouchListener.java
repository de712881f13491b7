/*
 * Turns touches on the floating menu button into drags, edge snaps and configured tap actions.
 * During a scroll, onTouch moves the button's window directly, clamped to the real screen. Every
 * event also goes to a GestureDetector whose handler runs the stored single-tap, double-tap and
 * long-press actions and decides flings. On release a check posted 100 ms later snaps a drag to an
 * edge or back unless a fling handled it. callbacks must be a MenuView.TouchHandler, since every
 * use casts it to one.
 */
package overlay;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ui.OverlayController;

public final class FloatingTouchListener implements View.OnTouchListener {
   public final GestureDetector gestureDetector;
   public final TouchCallbacks callbacks;
   /**
    * Set by onScroll once a drag starts and cleared by a fling or the next down; the release check
    * snaps only while it is set.
    */
   public boolean scrolling;
   /**
    * Horizontal step of the latest move event; onFling checks it does not run against the fling.
    */
   public float deltaX;
   /**
    * Raw X of the down event, then of each move event, so deltaX is measured from the previous
    * position.
    */
   public float downRawX;
   public final Handler handler;
   /**
    * Makes the release check act once per gesture: cleared on down, set on the first run, so the
    * 250 ms re-post returns without acting.
    */
   public boolean held;
   /**
    * Total horizontal distance from the down event, written by onScroll.
    */
   public float scrollX;
   /**
    * Taken at construction; the release check snaps only past half of it, a quarter of the width.
    */
   public final int halfScreenWidth;

   public FloatingTouchListener(Context context, TouchCallbacks callbacks) {
      this.gestureDetector = new GestureDetector(context, new FloatingTouchListener.GestureHandler());
      this.callbacks = callbacks;
      this.handler = new Handler();
      this.halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // ACTION_DOWN resets drag state and cancels any pending release check left
      // from the previous gesture.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.held = false;
         this.handler.removeCallbacks(this.holdRunnable);
         this.downRawX = event.getRawX();
         this.scrolling = false;
         this.scrollX = 0.0F;
      } else if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
         if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.deltaX = event.getRawX() - this.downRawX;
            this.downRawX = event.getRawX();
            if (this.scrolling) {
               float rawX = event.getRawX();
               float rawY = event.getRawY();
               MenuView.TouchHandler touchHandler = (MenuView.TouchHandler) this.callbacks;
               MenuView menuView = touchHandler.menuView;
               if (menuView.attached && menuView.windowManager != null) {
                  // Keep the floating button inside the screen bounds
                  Point point = new Point();
                  menuView.windowManager.getDefaultDisplay().getRealSize(point);
                  int size = menuView.size;
                  float half = size / 2;
                  // The button is centred on the finger, then its top-left is kept between 0 and
                  // the real size minus the button size. Example: width 1080, size 150 and rawX
                  // 1070 give x 995, clamped to 930.
                  int x = (int) (rawX - half);
                  int maxX = point.x - size;
                  int clampedX = x > maxX ? maxX : x;
                  int y = (int) (rawY - half);
                  int maxY = point.y - size;
                  int clampedY = y > maxY ? maxY : y;
                  menuView.params.x = Math.max(0, clampedX);
                  menuView.params.y = Math.max(0, clampedY);
                  try {
                     menuView.windowManager.updateViewLayout(menuView, menuView.params);
                  } catch (Exception ignored) {
                  }
               }

               // The pending hide is cancelled when a drag begins; moving marks the drag and the
               // button turns 90% opaque.
               if (!menuView.moving) {
                  menuView.handler.removeCallbacks(menuView.hideRunnable);
               }

               menuView.moving = true;
               menuView.setAlpha(0.9F);
            }
         }
      } else {
         // On up and cancel the snap decision waits 100 ms, so onFling can clear
         // scrolling first.
         this.handler.postDelayed(this.holdRunnable, 100L);
      }

      return this.gestureDetector.onTouchEvent(event);
   }

   public final Runnable holdRunnable = new Runnable() {
      @Override
      public final void run() {
         if (!held) {
            held = true;
            handler.postDelayed(this, 250L);
            if (scrolling) {
               // Example: a 1080 px wide screen gives halfScreenWidth 540 and a threshold of 270,
               // so scrollX 300 calls moveToEdge(false), -300 calls moveToEdge(true) and 100 snaps
               // back.
               if (scrollX > (float) (halfScreenWidth / 2)) {
                  ((MenuView.TouchHandler) callbacks).menuView.moveToEdge(false);
               } else if (scrollX < (float) (-halfScreenWidth / 2)) {
                  ((MenuView.TouchHandler) callbacks).menuView.moveToEdge(true);
               } else {
                  ((MenuView.TouchHandler) callbacks).onSnapBack();
               }
            }
         }
      }
   };

   /**
    * Has no methods; the code casts every instance to MenuView.TouchHandler.
    */
   public interface TouchCallbacks {
   }

   public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

      @Override
      public final boolean onSingleTapConfirmed(MotionEvent event) {
         // Fires only once a double tap is ruled out; the hide timer is cancelled before the
         // action runs.
         MenuView.TouchHandler touchHandler = (MenuView.TouchHandler) callbacks;
         MenuView menuView = touchHandler.menuView;
         menuView.handler.removeCallbacks(menuView.hideRunnable);
         MenuActionListener listener = touchHandler.menuView.actionListener;
         if (listener != null) {
            OverlayController controller = (OverlayController) listener;
            // With no stored choice, single tap runs action 29 and the
            // other gestures run action 0.
            controller.runAction(controller.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("single_tap", 29));
         }
         return super.onSingleTapConfirmed(event);
      }

      @Override
      public final void onLongPress(MotionEvent event) {
         super.onLongPress(event);
         MenuActionListener listener = ((MenuView.TouchHandler) callbacks).menuView.actionListener;
         if (listener != null) {
            OverlayController controller = (OverlayController) listener;
            controller.runAction(controller.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("long_press", 0));
         }
      }

      @Override
      public final boolean onDoubleTap(MotionEvent event) {
         MenuActionListener listener = ((MenuView.TouchHandler) callbacks).menuView.actionListener;
         if (listener != null) {
            OverlayController controller = (OverlayController) listener;
            controller.runAction(controller.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("double_tap", 0));
         }
         return super.onDoubleTap(event);
      }

      @Override
      public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         scrolling = false;
         float diffX = e2.getRawX() - e1.getRawX();
         float diffY = e2.getRawY() - e1.getRawY();
         // A fling counts only when horizontal speed dominates and the drag covered more than 20
         // px; it goes to an edge in the drag's direction only if the last step did not run the
         // other way. Example: diffX 200 with deltaX 5 calls moveToEdge(false), but deltaX -3
         // snaps back.
         if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (Math.abs(diffX) > 20.0F) {
               if (diffX > 0.0F) {
                  if (deltaX >= 0.0F) {
                     ((MenuView.TouchHandler) callbacks).menuView.moveToEdge(false);
                  } else {
                     ((MenuView.TouchHandler) callbacks).onSnapBack();
                  }
               } else if (deltaX <= 0.0F) {
                  ((MenuView.TouchHandler) callbacks).menuView.moveToEdge(true);
               } else {
                  ((MenuView.TouchHandler) callbacks).onSnapBack();
               }

               return true;
            }
         }

         ((MenuView.TouchHandler) callbacks).onSnapBack();
         return false;
      }

      @Override
      public final boolean onDown(MotionEvent event) {
         // Returning true on down keeps the detector tracking the gesture so scroll, fling and tap
         // callbacks follow.
         return true;
      }

      @Override
      public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
         if (!scrolling) {
            scrolling = true;
         }

         // Measured from the down event, so it is the total offset, not the step since the last
         // event.
         scrollX = e2.getRawX() - e1.getRawX();
         return super.onScroll(e1, e2, distanceX, distanceY);
      }
   }
}
