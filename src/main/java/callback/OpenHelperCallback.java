package callback;

/**
 * The callback an open helper hands its database events to.
 */
public interface OpenHelperCallback {
}
