/*
 * A mutable holder of the graph's factories. All six public fields start null and are assigned
 * from outside, so reading one before it is set gives null.
 */
package runtime;

import di.InstanceFactory;

import inject.Factory;

import values.ContextValueFactory;

/**
 * The factory graph AppUtils.createComponent builds.
 */
public final class RuntimeComponent {
    public Factory defaultFactory;
    public InstanceFactory contextFactory;
    public Factory wrappedFactory;
    public ContextValueFactory contextValueFactory;
    public Factory sharedFactory;
    public Factory rootFactory;
}
