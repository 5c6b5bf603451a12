// Stand-in for the ad SDK provider type: h() yields the provided value (not served).
package com.google.android.gms.internal.ads;

public interface aG {
    Object h();
}
