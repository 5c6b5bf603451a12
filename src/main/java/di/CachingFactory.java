/*
 * Holds a delegate of any type in a final field. The static wrap builds a new wrapper on each call
 * and returns it typed as Factory.
 */
package di;

import inject.Factory;

/**
 * Wraps a factory so that every consumer given the wrapper shares one delegate.
 */
public final class CachingFactory implements Factory {
    public final Object delegate;

    public CachingFactory(Object delegate) {
        this.delegate = delegate;
    }

    public static Factory wrap(Object delegate) {
        return new CachingFactory(delegate);
    }
}
