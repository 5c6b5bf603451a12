/*
 * The registry passed in lets a factory build the loaders it depends on.
 */
package loader;

/**
 * Builds a loader, taking what it needs from the registry.
 */
public interface LoaderFactory {

    DataLoader buildLoader(LoaderRegistry registry);
}
