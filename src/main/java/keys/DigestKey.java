/*
 * Implementations feed their identity into a digest the caller owns, rather than returning bytes.
 */
package keys;

import java.security.MessageDigest;

/**
 * A key that adds its identifying bytes to a MessageDigest.
 */
public interface DigestKey {

    void updateDigest(MessageDigest digest);
}
