/*
 * lI registers kI callback b on an AudioTrack through handler a, which is bound to the looper of
 * the thread that built lI; b(track) unregisters that same callback and drops every callback and
 * message still queued on a.
 */
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class lI {

    public final mI c;
    public final Handler a;
    public final kI b;

    public void a(AudioTrack track) {
        Handler handler = this.a;
        Objects.requireNonNull(handler);
        track.registerStreamEventCallback(new N3_2(1, handler), b);
    }

    public void b(AudioTrack track) {
        track.unregisterStreamEventCallback(b);
        a.removeCallbacksAndMessages(null);
    }

    public lI(mI owner) {
        this.c = owner;
        this.a = new Handler(Looper.myLooper());
        this.b = new kI(this);
    }
}
