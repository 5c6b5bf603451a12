/*
 * Wraps a single final name string, set once and not checked.
 */
package transport;

/**
 * The name of the encoding events are sent in, e.g. "json".
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
