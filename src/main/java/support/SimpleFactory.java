/*
 * Its contextFactory may be absent: the no-argument constructor delegates with null, so code
 * reading the field must allow for null.
 */
package support;

import di.InstanceFactory;

import inject.Factory;

/**
 * A factory with at most one dependency, the context factory.
 */
public final class SimpleFactory implements Factory {
    public final InstanceFactory contextFactory;

    public SimpleFactory() {
        this(null);
    }

    public SimpleFactory(InstanceFactory contextFactory) {
        this.contextFactory = contextFactory;
    }
}
