/*
 * get takes no arguments, so any dependencies must be held by the implementation.
 */
package component;

/**
 * Makes an instance from its dependencies.
 */
public interface InstanceFactory {

    Object get();
}
