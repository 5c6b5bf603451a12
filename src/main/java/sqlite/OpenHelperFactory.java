/*
 * createConfiguration takes the config and returns the OpenHelper built from it.
 */
package sqlite;

/**
 * Makes an open helper from a configuration.
 */
public interface OpenHelperFactory {

    OpenHelper createConfiguration(OpenHelperConfig builder);
}
