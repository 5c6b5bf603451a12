package events;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Event origins.
 */
public final class Origins {
    /** The origins reserved for the measurement library itself, which never register listeners. */
    public static final Set EXCLUDED = new HashSet(Arrays.asList("auto", "app", "am"));
}
