/*
 * Owns one Task from creation. setResult stores the result, then marks the task complete.
 */
package tasks;

/**
 * Completes its task.
 */
public final class TaskCompletion {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.result = result;
        task.complete = true;
    }
}
