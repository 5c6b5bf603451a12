/*
 * Varargs keep the caller's array as it is, so later changes to an array passed in show through
 * parts.
 */
package runtime;

import inject.Factory;

/**
 * A factory built from several others, kept in the given order.
 */
public final class CombinedFactory implements Factory {
    public final Object[] parts;

    public CombinedFactory(Object... parts) {
        this.parts = parts;
    }
}
