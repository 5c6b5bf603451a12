package util;

/**
 * Shared constants.
 */
public final class Util {
    /**
     * Lower-case hex digits indexed by value, so hexChars[10] is 'a'.
     */
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
}
