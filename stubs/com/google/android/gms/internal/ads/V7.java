// Stand-in for the ad SDK's flag table (not served): ka switches loading on the background
// executor (off); a(context) readies the flags, which the stand-in fixes in code.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class V7 {
    public static final S7 ka = new S7("background_load", Boolean.FALSE);

    private V7() {
    }

    public static void a(Context context) {
        // The stand-in's flags are fixed in code: there is nothing to read for the context.
    }
}
