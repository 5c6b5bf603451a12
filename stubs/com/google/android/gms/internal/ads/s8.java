// Stand-in for an ad SDK switch (not served): j says whether the flag store is consulted (on).
package com.google.android.gms.internal.ads;

public final class s8 {
    public static final s8 j = new s8(Boolean.TRUE);

    private final Object value;

    private s8(Object value) {
        this.value = value;
    }

    public final Object t() {
        return value;
    }
}
