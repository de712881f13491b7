/*
 * Holds a language string, a country string and an int iconRes as an immutable value that
 * equality, hashing and Parcel transport all treat field by field. writeToParcel writes the two
 * strings and then the int, and Creator.createFromParcel reads them back in that same order,
 * turning a null string into an empty one.
 */
package com.lanrivio.base.startpage.language;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItem implements Parcelable {

    public final String language;

    public final String country;

    public final int iconRes;

    public LanguageItem(String language, String country, int iconRes) {
        this.language = language;
        this.country = country;
        this.iconRes = iconRes;
    }

    /**
     * The empty item has both strings set to "" and iconRes set to 0.
     */
    public LanguageItem() {
        this("", "", 0);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof LanguageItem)) return false;

        // Intrinsics.areEqual allows null on either side, so two items whose language is null
        // still match here.
        if (!Intrinsics.areEqual(language, ((LanguageItem) o).language)) return false;
        if (!Intrinsics.areEqual(country, ((LanguageItem) o).country)) return false;
        return iconRes == ((LanguageItem) o).iconRes;
    }

    @Override
    public int hashCode() {
        int result = language.hashCode();
        result = 31 * result + country.hashCode();
        result = 31 * result + Integer.hashCode(iconRes);
        return result;
    }

    @Override
    public String toString() {
        return "LanguageItem(language=" + language + ", country=" + country + ", iconRes=" + iconRes + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // The write order is language, country, iconRes; createFromParcel must read in the same
        // order, or every field after a mismatch is shifted.
        dest.writeString(language);
        dest.writeString(country);
        dest.writeInt(iconRes);
    }

    public final static class Creator implements Parcelable.Creator {

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String language = parcel.readString();
            // A null string read back becomes "", so an item written as (null, "x", 3) comes back
            // as ("", "x", 3).
            if (language == null) language = "";
            String country = parcel.readString();
            return new LanguageItem(language, country != null ? country : "", parcel.readInt());
        }

        public Object[] newArray(int size) {
            // Returns a LanguageItem[] so Parcel can fill an array of the right type.
            return new LanguageItem[size];
        }

    }

    public static final Creator CREATOR = new Creator();
}
