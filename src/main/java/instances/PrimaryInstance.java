package instances;

/**
 * The primary of the two fixed instances in StaticInstances.
 */
public final class PrimaryInstance {
}
