/*
 * Keeps the single object it was built with in a final field, typed only as Object.
 */
package di;

import inject.Factory;

/**
 * A factory of one given instance.
 */
public final class InstanceFactory implements Factory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }
}
