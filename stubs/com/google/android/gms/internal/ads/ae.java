// Stand-in for the ad SDK holder of the shared component a that ll hands to kl (not served).
package com.google.android.gms.internal.ads;

public final class ae {
    public static final Zd a = new Zd();

    private ae() {
    }
}
