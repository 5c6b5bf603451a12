/*
 * service stays null until code elsewhere assigns it; getService returns it as it stands.
 */
package base;

/**
 * A client bound to a remote service.
 */
public class BaseClient {
    public Object service;

    /** The bound service's interface, or null before the client is connected. */
    public Object getService() {
        return service;
    }
}
