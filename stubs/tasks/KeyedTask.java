// Stand-in for the ad SDK task that removes a message handler from the script engine (not served).
package tasks;

import com.google.android.gms.internal.ads.AdEngine;
import com.google.android.gms.internal.ads.EngineTask;
import com.google.android.gms.internal.ads.O9;

public final class KeyedTask implements EngineTask {
    private final String key;
    private final O9 handler;

    public KeyedTask(String key, int kind, O9 handler) {
        this.key = key;
        this.handler = handler;
    }

    @Override
    public final void a(AdEngine engine) {
        engine.unregister(key, handler);
    }
}
