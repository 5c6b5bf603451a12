/*
 * Declares one untyped get, so callers cast the returned Object.
 */
package inject;

/**
 * Provides an instance.
 */
public interface Provider {

    Object get();
}
