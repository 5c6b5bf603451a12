// Stand-in for the ad SDK's background ad load (not served): run on an executor, it loads the
// requested ad through nc and hands it to the callback.
package runnables;

import adload.LoadCallback;

import android.content.Context;

import app.ads.AdRequestHolder;

import com.google.android.gms.internal.ads.nc;

public final class BackgroundLoadRunnable implements Runnable {
    private final Context context;
    private final AdRequestHolder request;
    private final LoadCallback callback;

    public BackgroundLoadRunnable(Context context, AdRequestHolder request, LoadCallback callback, int kind) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new nc(context, request.request).f(callback);
    }
}
