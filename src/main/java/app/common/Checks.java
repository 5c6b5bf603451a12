/*
 * Static helpers that fail fast; checkNotNull returns its argument, so a check and an assignment
 * fit in one expression.
 */
package app.common;

/**
 * Argument checks of the project's code.
 */
public final class Checks {

    /** Throws NullPointerException when the reference is null, else returns it. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
