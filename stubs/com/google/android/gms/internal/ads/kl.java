// Stand-in for the ad SDK object that ll builds (not served): it holds the parts it is built with.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.internal.measurement.L1_2;

import configs.ClientConfig;

import java.util.concurrent.ScheduledExecutorService;

public final class kl {
    public final Context a;
    public final el b;
    public final g5_2 c;
    public final ClientConfig d;
    public final L1_2 e;
    public final I6 f;
    public final Zd g;
    public final rt h;
    public final tl i;
    public final Wl j;
    public final ScheduledExecutorService k;
    public final rm l;
    public final xu m;
    public final vo n;
    public final Ml o;
    public final Bo p;
    public final st q;

    public kl(Context a, el b, g5_2 c, ClientConfig d, L1_2 e, I6 f, Zd g, rt h, tl i, Wl j,
            ScheduledExecutorService k, rm l, xu m, vo n, Ml o, Bo p, st q) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
