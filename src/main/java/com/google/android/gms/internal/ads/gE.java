package com.google.android.gms.internal.ads;

/**
 * String helpers of the project's code.
 */
public final class gE {

    /** The prefix followed by the number: f("id = ", 3) is "id = 3". */
    public static String f(String prefix, int value) {
        return prefix + value;
    }

    /** The two strings joined. */
    public static String g(String first, String second) {
        return first + second;
    }

    /** Appends the number and the suffix to the builder and returns its text. */
    public static String i(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The object's text, "null" for null. */
    public static String p(Object value) {
        return String.valueOf(value);
    }
}
