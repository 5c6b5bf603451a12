/*
 * Starts with only its final kind set. Every dependency field is public and mutable, so any field
 * read before its assignment gives null.
 */
package holder;

import deps.DependentFactory;

import di.InstanceFactory;

import inject.Factory;

import instances.PrimaryInstance;
import instances.SecondaryInstance;

/**
 * A factory whose dependencies are assigned one by one after construction.
 */
public final class ConfigurableFactory implements Factory {
    public final int kind;
    public InstanceFactory contextFactory;
    public Factory wrappedFactory;
    public Factory sharedFactory;
    public DependentFactory dependentFactory;
    public Factory defaultFactory;
    public Factory reusedFactory;
    public PrimaryInstance primaryInstance;
    public SecondaryInstance secondaryInstance;
    public Factory repeatedFactory;

    /**
     * Only kind is fixed here; the other nine fields keep their default null.
     */
    public ConfigurableFactory(int kind) {
        this.kind = kind;
    }
}
