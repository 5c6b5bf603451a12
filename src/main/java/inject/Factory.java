package inject;

/**
 * A factory in AppUtils' component graph.
 */
public interface Factory {
}
