/*
 * Mutable box with a public, untyped slot, so whoever takes the listener casts it and sets the
 * slot to null.
 */
package app.callbacks;

/**
 * A one-slot box shared by the success and failure paths of a load: whichever comes first takes
 * the listener and clears the box, so it is answered only once.
 */
public final class ListenerHolder {
    public Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
