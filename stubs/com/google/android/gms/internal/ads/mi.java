// Stand-in for the ad SDK provider of the runtime (not served).
package com.google.android.gms.internal.ads;

public final class mi implements aG {
    private final rt runtime;

    public mi(rt runtime) {
        this.runtime = runtime;
    }

    public final rt a() {
        return runtime;
    }

    @Override
    public final Object h() {
        return a();
    }
}
