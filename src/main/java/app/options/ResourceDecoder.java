/*
 * Decoder from T to a Resource of Z: handles reports whether the input and Options are supported,
 * and decode may return null or throw IOException.
 */
package app.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    @Nullable
    Resource<Z> decode(@NonNull T t, int i, int i2, @NonNull Options options) throws IOException;

    boolean handles(@NonNull T t, @NonNull Options options) throws IOException;
}
