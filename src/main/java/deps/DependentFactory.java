/*
 * Bundles three dependencies in final fields set by the constructor: a context InstanceFactory, a
 * shared Factory and a SimpleFactory.
 */
package deps;

import di.InstanceFactory;

import inject.Factory;

import support.SimpleFactory;

/**
 * A factory that depends on the context, a shared factory and a simple factory.
 */
public final class DependentFactory implements Factory {
    public final InstanceFactory contextFactory;
    public final Factory sharedFactory;
    public final SimpleFactory simpleFactory;

    /**
     * Arguments are stored as given, in the same order as the fields.
     */
    public DependentFactory(InstanceFactory contextFactory, Factory sharedFactory, SimpleFactory simpleFactory) {
        this.contextFactory = contextFactory;
        this.sharedFactory = sharedFactory;
        this.simpleFactory = simpleFactory;
    }
}
