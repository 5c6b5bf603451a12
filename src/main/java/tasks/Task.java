/*
 * Plain fields with no guards. getResult and getException return whatever was set, and null
 * otherwise.
 */
package tasks;

/**
 * The outcome of an asynchronous step: a result, an exception, or cancelled.
 */
public final class Task {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public Exception getException() {
        return exception;
    }

    public Object getResult() {
        return result;
    }
}
