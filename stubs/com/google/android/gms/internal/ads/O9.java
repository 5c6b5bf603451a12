// Stand-in for the ad SDK's message handler (not served): told each message for its path.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface O9 {
    void a(AdEngine engine, Map params);
}
