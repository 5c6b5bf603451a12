/*
 * Receives the finished Task itself and reads its result or exception from it.
 */
package tasks;

/**
 * Told when a task has completed.
 */
public interface OnCompleteListener {

    void onComplete(Task task);
}
