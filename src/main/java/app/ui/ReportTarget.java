/*
 * Wraps one receiver typed as Object, so whoever reads it must know its real type and cast to it.
 */
package app.ui;

/**
 * Holds the object a loader or an adapter reports back to (a FavoriteDialog for AppLoadTask, an
 * ActivityIcon for EmojiAdapter).
 */
public final class ReportTarget {
    public final Object receiver;

    public ReportTarget(Object receiver) {
        this.receiver = receiver;
    }
}
