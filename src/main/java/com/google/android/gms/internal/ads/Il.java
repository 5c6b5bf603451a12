/*
 * Il keeps the collaborators copied from a Gl builder, plus its own new Cl and K9, and routes work
 * through the object stored in m. Each of a, b, c and d is synchronized and reads m under the
 * instance lock. Until m is set they do nothing useful: a returns Ky.v and the others simply
 * return. Once m is present, a builds a new result from it with Bw.Q and an Eh. Each of b, c and d
 * attaches a different adapter to m through m.a(new Iy(...), e), so all of them use executor e.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import configs.ClientConfig;

import futures.FutureResult;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import tasks.KeyedTask;

public final class Il {
    public ry m;
    public final Context c;
    public final Executor e;
    public final g5_2 f;
    public final ClientConfig g;
    public final com.google.android.gms.internal.measurement.L1_2 b;
    public final Cl a;
    public final K9 h;
    public final vo i;
    public final xu j;
    public final rm d;
    public final Bo k;
    public final st l;

    public Il(Gl builder) {
        this.c = builder.b;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
        this.b = builder.a;
        // Cl and K9 are created here rather than taken from the builder, so every Il has its own
        // instances of both.
        this.a = new Cl();
        this.h = new K9();
        this.i = builder.d;
        this.j = builder.h;
        this.d = builder.c;
        this.k = builder.i;
        this.l = builder.j;
    }

    public final synchronized FutureResult a(String adUnitPath, JSONObject extraJson) {
        // Copying m into a local makes the null check and the later use see the same object.
        ry future = this.m;
        if (future == null) {
            return Ky.v;
        }
        return Bw.Q(future, new Eh(this, adUnitPath, extraJson, 1), this.e);
    }

    public final synchronized void b(Map params) {
        ny future = this.m;
        if (future == null) {
            return;
        }
        Dl callback = new Dl(params, 0);
        Executor executor = this.e;
        future.a(new Iy(future, 0, callback), executor);
    }

    public final synchronized void c(String adUnitPath, O9 listener) {
        ny future = this.m;
        if (future == null) {
            return;
        }
        Ig listenerAdapter = new Ig(adUnitPath, listener, 7, false);
        Executor executor = this.e;
        future.a(new Iy(future, 0, listenerAdapter), executor);
    }

    public final synchronized void d(String adUnitPath, O9 callback) {
        ny future = this.m;
        if (future == null) {
            return;
        }
        KeyedTask callbackAdapter = new KeyedTask(adUnitPath, 19, callback);
        Executor executor = this.e;
        future.a(new Iy(future, 0, callbackAdapter), executor);
    }

}
