// Stand-in for Google Mobile Ads' rewarded-ad loader (not served): f(callback) loads an ad on the
// main thread's next turn (no ad server is asked) and hands it to the callback.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.LoadCallback;

import app.ads.AdConfig;

public final class nc {
    public final Context context;
    public final AdConfig request;
    String unitId;

    public nc(Context context, AdConfig request) {
        this.context = context;
        this.request = request;
    }

    public final void f(LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new jd(unitId)));
    }
}
