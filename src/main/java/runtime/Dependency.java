package runtime;

/**
 * One of the dependencies a Worker is built from.
 */
public interface Dependency {
}
