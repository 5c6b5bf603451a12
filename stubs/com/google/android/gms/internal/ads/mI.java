// Stand-in for the ad SDK audio sink that owns an lI (not served);
// nothing of it is called.
package com.google.android.gms.internal.ads;

public final class mI {
}
