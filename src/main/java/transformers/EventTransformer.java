/*
 * Pairs an untyped owner with an int kind, both in final fields set once.
 */
package transformers;

/**
 * Turns an event's payload into the bytes of its encoding, through its owner; kind picks how.
 */
public final class EventTransformer {
    public final Object owner;
    public final int kind;

    public EventTransformer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
