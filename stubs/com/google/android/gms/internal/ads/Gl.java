// Stand-in for the ad SDK builder that Il is made from (not served): the parts Il takes.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.internal.measurement.L1_2;

import configs.ClientConfig;

import java.util.concurrent.Executor;

public final class Gl {
    public L1_2 a;
    public Context b;
    public rm c;
    public vo d;
    public Executor e;
    public g5_2 f;
    public ClientConfig g;
    public xu h;
    public Bo i;
    public st j;
}
