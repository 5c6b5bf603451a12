/*
 * Holds only an immutable kind number, set at construction.
 */
package app.shared;

/**
 * The hook that every cache made by ResultCaches shares.
 */
public final class SharedHook {
    public final int kind;

    public SharedHook(int kind) {
        this.kind = kind;
    }
}
