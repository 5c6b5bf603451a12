/*
 * Loaders are keyed by a pair of classes, model first and data second.
 */
package loader;

/**
 * Builds the loader registered for a model class and a data class.
 */
public interface LoaderRegistry {

    DataLoader build(Class modelClass, Class dataClass);
}
