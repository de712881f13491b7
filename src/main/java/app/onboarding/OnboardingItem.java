/*
 * Models the two kinds of onboarding rows and tells them apart by getType: 0 for Intro, 1 for
 * ThemeSelector. The adapter uses that number as the view type. Intro is an immutable value whose
 * equals, hashCode and toString cover its four fields. ThemeSelector pairs a final themes list
 * with a selected set that can be reassigned. The click listener replaces that set on each tap, so
 * the selector's equality and hash change as the user picks themes.
 */
package app.onboarding;

import android.util.Size;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public interface OnboardingItem {
    int getType();

    public final class Intro implements OnboardingItem {
        public final int imageRes;
        public final Size imageSize;
        public final String title;
        public final String description;

        public Intro(int imageRes, Size imageSize, String title, String description) {
            this.imageRes = imageRes;
            this.imageSize = imageSize;
            this.title = title;
            this.description = description;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Intro)) {
                return false;
            }
            final Intro intro = (Intro) other;
            // Fields are compared with areEqual, so two null fields count as equal here.
            return this.imageRes == intro.imageRes &&
                    Intrinsics.areEqual(this.imageSize, intro.imageSize) &&
                    Intrinsics.areEqual(this.title, intro.title) &&
                    Intrinsics.areEqual(this.description, intro.description);
        }

        public int getType() {
            return 0;
        }

        @Override
        public int hashCode() {
            // The fields are combined as ((imageRes*31 + size)*31 + title)*31 + description. For
            // example, hashes 1, 2, 3 and 4 give 33*31 = 1023, then 1026*31 = 31806, then 31810.
            // Unlike equals, this calls hashCode on each object field, so each of them must be
            // non-null.
            int hash = (Integer.hashCode(this.imageRes) * 31 + this.imageSize.hashCode()) * 31;
            hash = (hash + this.title.hashCode()) * 31;
            return this.description.hashCode() + hash;
        }

        @Override
        public String toString() {
            final StringBuilder buf = new StringBuilder("Intro(imageRes=");
            buf.append(this.imageRes);
            buf.append(", imageSize=");
            buf.append(this.imageSize);
            buf.append(", title=");
            buf.append(this.title);
            buf.append(", description=");
            buf.append(this.description);
            buf.append(')');
            return buf.toString();
        }
    }

    public final class ThemeSelector implements OnboardingItem {
        public final List<String> themes;
        /**
         * This field is left non-final so ThemeClickListener can swap in a new set on each tap.
         */
        public Set<String> selected;

        public ThemeSelector() {
            // themes is final and set only here, so it stays empty for the object's whole life;
            // only selected changes later.
            final List<String> list = (List<String>) EmptyList.INSTANCE;

            Set<String> empty = EmptySet.INSTANCE;

            this.themes = list;
            this.selected = empty;
        }

        public int getType() {
            return 1;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ThemeSelector)) {
                return false;
            }
            final ThemeSelector selector = (ThemeSelector) other;
            return Intrinsics.areEqual(this.themes, selector.themes) && Intrinsics.areEqual(this.selected, selector.selected);
        }

        @Override
        public int hashCode() {
            // The hash includes selected, so it changes after every tap on a theme.
            return this.themes.hashCode() * 31 + this.selected.hashCode();
        }

        @Override
        public String toString() {
            final StringBuilder buf = new StringBuilder("ThemeSelector(themes=");
            buf.append(this.themes);
            buf.append(", selected=");
            buf.append(this.selected);
            buf.append(')');
            return buf.toString();
        }

    }

}
