// Stand-in for the ad SDK task that sends a message to the script engine (not served).
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class Dl implements EngineTask {
    private final Map params;

    public Dl(Map params, int kind) {
        this.params = params;
    }

    @Override
    public final void a(AdEngine engine) {
        engine.send(params);
    }
}
