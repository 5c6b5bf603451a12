/*
 * Both arguments are untyped, so each implementation casts them.
 */
package remote;

/**
 * A call to a remote service: it runs on the client and sets its result on the completion.
 */
public interface RemoteCall {

    void accept(Object client, Object completion);
}
