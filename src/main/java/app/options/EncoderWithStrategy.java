/*
 * Encoder for Resource values that also chooses an EncodeStrategy from the given Options.
 */
package app.options;

import androidx.annotation.NonNull;

import app.engine.Resource;

public interface EncoderWithStrategy<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
