/*
 * One static helper that folds an object's hash code into a running int hash.
 */
package hashing;

/**
 * Hash helpers.
 */
public final class HashUtils {

    /** Combines a number and an object's hash code; a null object counts as 0. */
    public static int hash(int value, Object object) {
        // Example: hash(2, null) gives 62. Large values overflow and wrap silently.
        return 31 * value + (object == null ? 0 : object.hashCode());
    }
}
