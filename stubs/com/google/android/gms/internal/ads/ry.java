// Stand-in for the ad SDK future of the script engine (not served): Il.m; it yields an AdEngine.
package com.google.android.gms.internal.ads;

import futures.FutureResult;

public final class ry extends FutureResult {
}
