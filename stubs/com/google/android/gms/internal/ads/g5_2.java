// Stand-in for the ad SDK settings that Il and kl are handed (not served);
// nothing of it is called.
package com.google.android.gms.internal.ads;

public final class g5_2 {
}
