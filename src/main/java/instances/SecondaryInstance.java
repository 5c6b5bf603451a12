package instances;

/**
 * The secondary of the two fixed instances in StaticInstances.
 */
public final class SecondaryInstance {
}
