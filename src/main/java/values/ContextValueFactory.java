/*
 * Pairs the context's InstanceFactory with an int kind, both final and set at construction.
 * Nothing here checks kind.
 */
package values;

import di.InstanceFactory;

import inject.Factory;

/**
 * A factory of a value read from the context; kind picks the value.
 */
public final class ContextValueFactory implements Factory {
    public final InstanceFactory contextFactory;
    public final int kind;

    public ContextValueFactory(InstanceFactory contextFactory, int kind) {
        this.contextFactory = contextFactory;
        this.kind = kind;
    }
}
