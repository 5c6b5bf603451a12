/*
 * Checks that PrefixedHashable feeds its key to the digest and then its int id as four big-endian
 * bytes, and that equality and hash code depend on both id and key.
 */
package app.digest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import keys.DigestKey;

import org.junit.Test;

public class PrefixedHashableTest {

    @Test
    public void digestsKeyThenIdAndComparesBoth() throws Exception {
        DigestKey key = digest -> digest.update("key".getBytes(StandardCharsets.UTF_8));
        MessageDigest actual = MessageDigest.getInstance("SHA-256");
        new PrefixedHashable(258, key).updateDigest(actual);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("key".getBytes(StandardCharsets.UTF_8));
        // 258 = 0x00000102, so the id bytes are 0, 0, 1, 2.
        expected.update(new byte[] {0, 0, 1, 2});
        assertArrayEquals(expected.digest(), actual.digest());

        assertEquals(new PrefixedHashable(1, key), new PrefixedHashable(1, key));
        assertEquals(new PrefixedHashable(1, key).hashCode(), new PrefixedHashable(1, key).hashCode());
        assertNotEquals(new PrefixedHashable(1, key), new PrefixedHashable(2, key));
        // Same id with a different key object is unequal.
        assertNotEquals(new PrefixedHashable(1, key), new PrefixedHashable(1, digest -> { }));
    }
}
