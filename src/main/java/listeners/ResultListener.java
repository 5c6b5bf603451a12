/*
 * A single-method callback that receives only an int code, with no payload.
 */
package listeners;

/**
 * Told the result code of a finished step.
 */
public interface ResultListener {

    void onResult(int result);
}
