/*
 * Returns nothing, so results reach the caller only through the callback passed in.
 */
package androidx.emoji2.text;

/**
 * Loads the emoji metadata and answers the callback.
 */
public interface j_2 {

    void b(android.support.v4.media.session.a_2 callback);
}
