// Stand-in for the ad SDK's work done on the script engine once Il's future m yields it
// (not served).
package com.google.android.gms.internal.ads;

public interface EngineTask {
    void a(AdEngine engine);
}
