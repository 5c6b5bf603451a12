/*
 * Joins strings in order with one StringBuilder.
 */
package text;

/**
 * String helpers of the project's code.
 */
public final class StringUtils {

    /** The parts joined in order. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // append writes a null part as "null", so concat("a", null) gives "anull".
            builder.append(part);
        }
        return builder.toString();
    }
}
