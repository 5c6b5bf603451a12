/*
 * onSchedule has an empty body, so neither success nor an error has any effect here.
 */
package callbacks;

/**
 * Told when a transport has scheduled an event; null means it was scheduled.
 */
public final class ScheduleCallback {
    public final int kind;

    public ScheduleCallback(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
    }
}
