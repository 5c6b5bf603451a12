/*
 * Pairs a record with an int kind, both final. Nothing here checks that kind is 0 or 1.
 */
package events;

/**
 * Hands the dispatcher's events on to a registered record; kind 0 is a "fiam" record, 1 a "clx" one.
 */
public final class ListenerBridge {
    public final Object record;
    public final int kind;

    public ListenerBridge(Object record, int kind) {
        this.record = record;
        this.kind = kind;
    }
}
