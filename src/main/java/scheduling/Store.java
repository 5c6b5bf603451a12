package scheduling;

/**
 * Where a Worker keeps the events it has still to send.
 */
public interface Store {
}
