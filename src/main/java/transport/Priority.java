/*
 * Only one level exists, so every event has the same urgency.
 */
package transport;

/**
 * How urgently an event is sent.
 */
public enum Priority {
    DEFAULT
}
