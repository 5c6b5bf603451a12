// Stand-in for the ad SDK provider of the client configuration (not served).
package com.google.android.gms.internal.ads;

import configs.ClientConfig;

public final class Pf implements aG {
    private final ClientConfig config;

    public Pf(ClientConfig config) {
        this.config = config;
    }

    public final ClientConfig a() {
        return config;
    }

    @Override
    public final Object h() {
        return a();
    }
}
