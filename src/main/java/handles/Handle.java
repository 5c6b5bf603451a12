package handles;

/**
 * What a successful EventRegistry.register returns.
 */
public final class Handle {
}
