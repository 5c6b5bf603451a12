// Stand-in for the ad SDK's audio stream callback (not served) that lI registers on a track; it
// keeps its owner and handles no event.
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;

public final class kI extends AudioTrack.StreamEventCallback {
    public final lI a;

    public kI(lI owner) {
        this.a = owner;
    }
}
