/*
 * Immutable pairing of an untyped payload with a Priority, whose only level is DEFAULT.
 */
package transport;

/**
 * An event's payload and priority.
 */
public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
