/*
 * Static helpers for clamping, integer interpolation, point sums, a floor-style modulo that
 * trimPath in PathUtils uses to wrap lengths, and a step that collects resolved element paths
 * whose names match.
 */
package app.graphics;

import android.graphics.PointF;

import app.content.NamedContent;
import app.model.ElementPath;

import java.util.List;

public final class MathUtils {
    /**
     * One shared PointF at (0, 0); PointF fields are public and mutable, so a write through this
     * reference changes it for every reader.
     */
    public static final PointF zeroPoint = new PointF();

    public static int clampByte(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Both arguments are truncated to int first, and the result takes the divisor's sign. For
     * example, -3.5 mod 10 gives x = -3, truncated 0, quotient -1, so the result is 7. A divisor
     * with magnitude below 1 truncates to 0 and the division throws ArithmeticException.
     */
    public static int floorMod(float dividend, float divisor) {
        int quotient;
        int x = (int) dividend;
        int y = (int) divisor;
        int truncated = x / y;
        // Round the quotient toward negative infinity when the signs differ and there is a remainder
        if ((x ^ y) < 0 && truncated * y != x) {
            quotient = truncated - 1;
        } else {
            quotient = truncated;
        }
        return x - (quotient * y);
    }

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * The int cast truncates toward zero: start 10, end 13, fraction 0.5 gives 11.5, so the result
     * is 11.
     */
    public static int lerp(int start, int end, float fraction) {
        return (int) (start + (fraction * (end - start)));
    }

    public static void addIfMatches(ElementPath searchPath, int depth, List<ElementPath> list, ElementPath currentPath, NamedContent content) {
        // Only a name that matches at this depth adds an entry, built as currentPath extended by
        // that name and resolved against the content.
        if (searchPath.matches(content.getName(), depth)) {
            list.add(currentPath.append(content.getName()).resolve(content));
        }
    }
}
