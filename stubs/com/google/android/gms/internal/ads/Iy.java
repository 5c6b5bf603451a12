// Stand-in for the ad SDK's future listener (not served): when run, hands the finished future's
// engine to its task.
package com.google.android.gms.internal.ads;

public final class Iy implements Runnable {
    private final ny future;
    private final EngineTask task;

    public Iy(ny future, int kind, EngineTask task) {
        this.future = future;
        this.task = task;
    }

    @Override
    public final void run() {
        task.a((AdEngine) future.get());
    }
}
