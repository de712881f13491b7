/*
 * Path, matrix and bitmap helpers used while drawing, chiefly trimming a path to a fractional
 * window that can wrap past the path's end. The PathMeasure, the two scratch Paths and the
 * four-float buffer are per-thread and are reused on each call to trimPath and getMatrixScale, so
 * those calls create no new objects of these kinds after a thread's first call. trimPath measures
 * the path, converts fractions to lengths, wraps them into range, then assembles one or two
 * segments and copies them back into the caller's path. Every exit from trimPath calls
 * Profiler.endSection.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import app.debug.Profiler;

import java.io.Closeable;

public final class PathUtils {
    public static final float HALF_SQRT2 = ((float) (Math.sqrt(2.0d) / 2.0d));
    /**
     * Reused by trimPath, which calls setPath on it before each measurement, so earlier contents
     * never leak into a later call.
     */
    public static final ThreadLocal<PathMeasure> measureLocal = new ThreadLocal<PathMeasure>() {
        @Override
        public final PathMeasure initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal<Path> path1Local = new ThreadLocal<Path>() {
        @Override
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> path2Local = new ThreadLocal<Path>() {
        @Override
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> pointsLocal = new ThreadLocal<float[]>() {
        @Override
        public final float[] initialValue() {
            return new float[4];
        }
    };

    /**
     * A null argument is ignored. Runtime exceptions from close propagate, while checked ones such
     * as IOException are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The segment from (0,0) to (√2/2, √2/2) has length 1, so its mapped length is the matrix's
     * scale along the diagonal. Translation cancels out in the difference: uniform scale 3 maps it
     * to length 3, and scales 2 and 4 give sqrt(2 + 8) ≈ 3.16.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = pointsLocal.get();
        float half = HALF_SQRT2;
        points[3] = half;
        points[2] = half;
        points[1] = 0.0f;
        points[0] = 0.0f;
        matrix.mapPoints(points);
        return (float) Math.hypot((double) (points[2] - points[0]), (double) (points[3] - points[1]));
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Same dimensions return the input instance itself, unrecycled.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The source bitmap is recycled, so a caller must switch to the returned bitmap and stop
        // using the one it passed in.
        bitmap.recycle();
        return createScaledBitmap;
    }

    /**
     * Trims the path to the [start, end] fraction of its length, shifted by offset and wrapped around.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = measureLocal.get();
        Path path2 = path1Local.get();
        Path path3 = path2Local.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Both of these cases leave the caller's path untouched.
        if (start == 1.0f && end == 0.0f) {
            Profiler.endSection();
        } else if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            Profiler.endSection();
        } else {
            float startLength = start * length;
            float endLength = end * length;
            float min = Math.min(startLength, endLength);
            float max = Math.max(startLength, endLength);
            float offsetLength = offset * length;
            float newStart = min + offsetLength;
            float newEnd = max + offsetLength;
            // Both ends are wrapped only when both run past the end, and floorMod drops fractions.
            // For example, length 100, start 0.2, end 0.5, offset 0.9 gives 110 and 140, wrapped
            // to 10 and 40.
            if (newStart >= length && newEnd >= length) {
                newStart = (float) MathUtils.floorMod(newStart, length);
                newEnd = (float) MathUtils.floorMod(newEnd, length);
            }
            if (newStart < 0.0f) {
                newStart = (float) MathUtils.floorMod(newStart, length);
            }
            if (newEnd < 0.0f) {
                newEnd = (float) MathUtils.floorMod(newEnd, length);
            }
            // A window that collapses to a single point empties the path instead of leaving it
            // unchanged.
            if (newStart == newEnd) {
                path.reset();
                Profiler.endSection();
                return;
            }
            // A start past the end means the window straddles the path's origin. For example,
            // length 100, start 0.1, end 0.3, offset -0.2 gives -10 and 10; -10 wraps to 90, so 90
            // ≥ 10 and the start becomes -10 again.
            if (newStart >= newEnd) {
                newStart -= length;
            }
            path2.reset();
            // PathMeasure.getSegment pins distances to [0, length], so a negative start or an end
            // past length only yields the in-range part here. The branches below add the wrapped
            // remainder.
            pathMeasure.getSegment(newStart, newEnd, path2, true);
            // For example, length 100, start 0, end 0.5, offset 0.7 gives 70..120. The first
            // segment covers 70..100 and this one covers 0..20.
            if (newEnd > length) {
                path3.reset();
                pathMeasure.getSegment(0.0f, newEnd % length, path3, true);
                path2.addPath(path3);
            } else if (newStart < 0.0f) {
                path3.reset();
                // In the -10..10 example, the first segment gave 0..10 and this adds 90..100.
                pathMeasure.getSegment(newStart + length, length, path3, true);
                path2.addPath(path3);
            }
            // The result is built in scratch paths and copied into the caller's path only at the
            // end.
            path.set(path2);
            Profiler.endSection();
        }
    }
}
