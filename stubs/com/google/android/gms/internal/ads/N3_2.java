// Stand-in for the ad SDK's handler executor (not served): runs each task on its handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class N3_2 implements Executor {
    private final Handler handler;

    public N3_2(int kind, Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable task) {
        handler.post(task);
    }
}
