package timing;

/**
 * The time source of a Worker.
 */
public interface Clock {
}
