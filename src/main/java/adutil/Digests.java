/*
 * Hashes a string with a JDK algorithm the caller names and renders the resulting bytes as hex.
 */
package adutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests of text.
 */
public final class Digests {

    /** The lower-case hex digest of the text's UTF-8 bytes; null for null text or an unknown algorithm. */
    public static String digest(String text, String algorithm) {
        if (text == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // %02x pads each byte to two digits and prints a negative byte unsigned, e.g. -1
                // gives ff, so the output is twice the digest length, 64 characters for SHA-256.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
