/*
 * Defines a named, typed setting that its key string identifies and whose updater writes its value
 * into a MessageDigest; Options stores these as map keys and digests each of them in turn.
 */
package app.options;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Updater used by of and withDefault; it writes nothing, so options built that way add no
     * bytes to a digest.
     */
    public static final OptionUpdater<Object> DEFAULT_ENCODER = new OptionUpdater<Object>() {
        @Override
        public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    /**
     * Filled from key with Key.CHARSET by Options.update on first use and reused after that;
     * volatile so the cached array is seen across threads.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final T defaultValue;
    public final OptionUpdater<T> encoder;

    public interface OptionUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    /**
     * A null or empty key is rejected with IllegalArgumentException, while defaultValue may be
     * null.
     */
    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull OptionUpdater<T> encoder) {
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.encoder = encoder;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    @NonNull
    public static <T> Option<T> of(@NonNull String key) {
        return new Option(key, null, DEFAULT_ENCODER);
    }

    @NonNull
    public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
        return new Option(key, defaultValue, DEFAULT_ENCODER);
    }

    /**
     * Identity is the key alone: two options with the same key but different defaults or updaters
     * are equal and hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
