// Stand-in for the ad SDK component that kl is built with (not served);
// nothing of it is called.
package com.google.android.gms.internal.ads;

public final class Zd {
}
