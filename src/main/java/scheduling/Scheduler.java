package scheduling;

/**
 * Schedules a Worker's sending.
 */
public interface Scheduler {
}
