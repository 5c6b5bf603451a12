/*
 * Like Provider, get returns a plain Object that the caller casts.
 */
package supply;

/**
 * Supplies a value.
 */
public interface ValueSupplier {

    Object get();
}
