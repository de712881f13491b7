/*
 * Builds PathInterpolator curves whose second control point has y fixed at 1, so motion slows into
 * its final value.
 */
package anim;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Ease-out curves for the panel and its tiles.
 */
public final class Easing {

    /**
     * A cubic Bezier from (0, 0) to (1, 1) with control points (x1, y1) and (x2, 1).
     */
    public static Interpolator cubicBezier(double x1, double y1, double x2) {
        return new PathInterpolator((float) x1, (float) y1, (float) x2, 1f);
    }
}
