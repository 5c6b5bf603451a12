// Stand-in for the ad SDK factory type that ll implements: h() builds the value (not served).
package com.google.android.gms.internal.ads;

public interface WF extends aG {
}
