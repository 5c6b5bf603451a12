/*
 * ll is a WF whose h() reads the fifteen stored providers and passes their values, plus two values
 * obtained statically, into a new kl in a fixed argument order. Nothing is cached: each h() call
 * reads every provider again and builds a fresh kl.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import configs.ClientConfig;

import java.util.concurrent.ScheduledExecutorService;

public final class ll implements WF {
    public final aG a;
    public final aG b;
    public final aG c;
    public final aG d;
    public final aG e;
    public final aG f;
    public final aG g;
    public final aG h;
    public final aG i;
    public final aG j;
    public final aG k;
    public final aG l;
    public final aG m;
    public final aG n;
    public final aG o;

    /**
     * Parameters typed VF or Pf are stored in aG fields, so those types must be assignable to aG;
     * this assignment order decides which field feeds which kl argument.
     */
    public ll(aG contextProvider, aG elementProvider, VF settingsProvider, Pf clientConfigProvider, aG measurementProvider, aG runtimeProvider, VF trackerProvider, VF loaderProvider, VF serviceProvider, VF clockProvider, VF loggerProvider, VF schedulerProvider, VF mediaProvider, VF signalsProvider, VF configProvider) {
        this.a = contextProvider;
        this.b = elementProvider;
        this.c = settingsProvider;
        this.d = clientConfigProvider;
        this.e = measurementProvider;
        this.f = runtimeProvider;
        this.g = trackerProvider;
        this.h = loaderProvider;
        this.i = serviceProvider;
        this.j = clockProvider;
        this.k = loggerProvider;
        this.l = schedulerProvider;
        this.m = mediaProvider;
        this.n = signalsProvider;
        this.o = configProvider;
    }

    @Override
    public final kl h() {
        Context context = (Context) this.a.h();
        el element = (el) this.b.h();
        g5_2 settings = (g5_2) this.c.h();
        // Providers d and f are read with a() after casts to Pf and mi, not with h(); if the
        // runtimeProvider given to the constructor is not an mi at run time, the cast on f throws
        // ClassCastException when h() runs.
        ClientConfig adIdProvider = ((Pf) this.d).a();
        com.google.android.gms.internal.measurement.L1_2 appSettings = com.google.android.gms
                .internal
                .measurement
                .L1_2
                .o();
        I6 measurement = (I6) this.e.h();
        Zd adComponent = ae.a;
        // ae.a is passed to Bw.v before it is used and is not one of the stored providers.
        Bw.v(adComponent);
        rt runtime = ((mi) this.f).a();
        tl tracker = (tl) this.g.h();
        Wl webLoader = (Wl) this.h.h();
        ScheduledExecutorService service = (ScheduledExecutorService) this.i.h();
        rm clock = (rm) this.j.h();
        xu eventLogger = (xu) this.k.h();
        vo scheduler = (vo) this.l.h();
        Ml mediaLoader = (Ml) this.m.h();
        Bo signals = (Bo) this.n.h();
        st config = (st) this.o.h();
        return new kl(
                context,
                element,
                settings,
                adIdProvider,
                appSettings,
                measurement,
                adComponent,
                runtime,
                tracker,
                webLoader,
                service,
                clock,
                eventLogger,
                scheduler,
                mediaLoader,
                signals,
                config);
    }
}
