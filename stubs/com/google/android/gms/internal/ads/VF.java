// Stand-in for the ad SDK provider type ll takes most of its parts from (not served).
package com.google.android.gms.internal.ads;

public interface VF extends aG {
}
