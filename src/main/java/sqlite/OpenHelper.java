package sqlite;

/**
 * An open helper made from an OpenHelperConfig.
 */
public interface OpenHelper {
}
