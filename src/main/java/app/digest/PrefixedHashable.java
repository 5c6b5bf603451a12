/*
 * Wraps a digest key with an integer id. Two wrappers are equal, hash alike and feed a digest the
 * same bytes only when both the id and the wrapped key match.
 */
package app.digest;

import hashing.HashUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import keys.DigestKey;

public final class PrefixedHashable implements DigestKey {
    public final int id;
    public final DigestKey primaryHashable;

    public PrefixedHashable(int id, DigestKey primaryHashable) {
        this.id = id;
        this.primaryHashable = primaryHashable;
    }

    // Digest of the wrapped key, followed by the id as four bytes
    @Override
    public final void updateDigest(MessageDigest digest) {
        this.primaryHashable.updateDigest(digest);
        // Integer.SIZE / Byte.SIZE is 4, and ByteBuffer writes big-endian by default, so id 1
        // appends the bytes 00 00 00 01 after the wrapped key's bytes.
        digest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(this.id).array());
    }

    public final boolean equals(Object other) {
        // A null or any other type fails the instanceof test and gives false.
        return other instanceof PrefixedHashable && this.id == ((PrefixedHashable) other).id && this.primaryHashable.equals(((PrefixedHashable) other).primaryHashable);
    }

    public final int hashCode() {
        return HashUtils.hash(this.id, this.primaryHashable);
    }
}
