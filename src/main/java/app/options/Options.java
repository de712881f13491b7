/*
 * Holds a map from Option to value and acts as a Key: update feeds every entry into a
 * MessageDigest, get reads a value and falls back to the option's default, and equality and
 * hashing follow the map.
 */
package app.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collection.SimpleMap;
import app.util.CachedArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedArrayMap values = new CachedArrayMap<>();

    @Override
    public final void update(@NonNull MessageDigest messageDigest) {
        // Walks the entries by index from 0 to size minus 1, caching each option's key bytes on
        // first use and handing key bytes, value and digest to that option's updater, so the
        // digest input follows the map's index order.
        int i = 0;
        while (true) {
            SimpleMap map = this.values;
            if (i < map.size) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                Option.OptionUpdater optionUpdater = option.encoder;
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                optionUpdater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    @Nullable
    public final <T> T get(@NonNull Option<T> option) {
        // containsKey is checked first, so a key stored with a null value yields null while an
        // absent key yields defaultValue.
        return this.values.containsKey(option) ? (T) this.values.getOrDefault(option, null) : option.defaultValue;
    }

    public final void putAll(@NonNull Options options) {
        CachedArrayMap map = this.values;
        map.putAll(options.values);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Options{values=");
        sb.append(this.values);
        sb.append('}');
        return sb.toString();
    }
}
