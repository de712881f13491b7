/*
 * Transforms a Resource given a Context and two ints; extending Key lets each transformation feed
 * a MessageDigest.
 */
package app.options;

import android.content.Context;

import androidx.annotation.NonNull;

import app.engine.Resource;

public interface Transformation<T> extends Key {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int i, int i2);
}
