// Stand-in for the ad SDK signals source that Il and kl are handed (not served);
// nothing of it is called.
package com.google.android.gms.internal.ads;

public final class Bo {
}
