// Stand-in for Google Mobile Ads' MobileAds entry point (not served): initialising marks the
// stand-in SDK ready and tells the listener; no ad server is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    private MobileAds() {
    }

    public static void a(Context context, InitListener listener) {
        initialized = true;
        listener.onInitialized();
    }
}
