/*
 * One shared instance is reachable through INSTANCE, and it holds no state.
 */
package runtime;

import inject.Factory;

/**
 * The factory with no dependencies.
 */
public final class DefaultFactory implements Factory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();
}
