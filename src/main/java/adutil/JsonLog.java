package adutil;

/**
 * The JSON log's shared state.
 */
public final class JsonLog {
    /** Guards writes to the JSON log. */
    public static final Object lock = new Object();
}
