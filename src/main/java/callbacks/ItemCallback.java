/*
 * Carries only a final kind number and defines no behaviour of its own.
 */
package callbacks;

/**
 * Row callback of the card lists that has no target: the rows' handlers only check that it is set.
 */
public final class ItemCallback {
    public final int kind;

    public ItemCallback(int kind) {
        this.kind = kind;
    }
}
