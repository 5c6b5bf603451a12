// Stand-in for an ad SDK helper that Il creates and holds (not served);
// nothing of it is called.
package com.google.android.gms.internal.ads;

public final class K9 {
}
