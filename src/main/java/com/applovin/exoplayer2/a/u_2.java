package com.applovin.exoplayer2.a;

/**
 * Holds the object a loader or an adapter reports back to (a FavoriteDialog for AppLoadTask, an
 * ActivityIcon for EmojiAdapter).
 */
public final class u_2 {
    public final Object c;

    public u_2(Object c) {
        this.c = c;
    }
}
