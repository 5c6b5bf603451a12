// Stand-in for the ad SDK task that registers a message handler on the script engine (not served).
package com.google.android.gms.internal.ads;

public final class Ig implements EngineTask {
    private final String path;
    private final O9 handler;

    public Ig(String path, O9 handler, int kind, boolean flag) {
        this.path = path;
        this.handler = handler;
    }

    @Override
    public final void a(AdEngine engine) {
        engine.register(path, handler);
    }
}
