/*
 * Moves the floating MenuView along one axis on each animator frame, pushing the new position to
 * its window, and reschedules its hide runnable once the animation ends.
 */
package overlay;

import android.animation.ValueAnimator;

public final class MoveAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final MenuView owner;

   public MoveAnimatorListener(MenuView owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      MenuView owner = this.owner;
      if (owner.attached) {
         float f = (Float) owner.animator.getAnimatedValue();
         if (!this.owner.vertical) {
            // Position is startPos plus travel times the animated fraction, on y when vertical,
            // else x; e.g. startPos 100, travel 500 and fraction 0.5 give 350.
            owner.params.x = (int) (owner.startPos + (float) owner.travel * f);
         } else {
            owner.params.y = (int) (owner.startPos + (float) owner.travel * f);
         }

         try {
            this.owner.windowManager.updateViewLayout(this.owner, this.owner.params);
         } catch (Exception ignored) {
         }

         // On the final frame the hide runnable is moved 1900 ms out.
         if (f == 1.0F) {
            this.owner.handler.removeCallbacks(this.owner.hideRunnable);
            this.owner.handler.postDelayed(this.owner.hideRunnable, 1900L);
         }
      }

   }
}
