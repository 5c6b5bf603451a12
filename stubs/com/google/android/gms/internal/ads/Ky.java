// Stand-in for the ad SDK's fixed, already finished future (not served): v holds null.
package com.google.android.gms.internal.ads;

import futures.FutureResult;

public final class Ky extends FutureResult {
    public static final Ky v = new Ky();

    private Ky() {
        set(null);
    }
}
