// Stand-in for the ad SDK listenable future (not served): a(listener, executor) runs the listener
// on the executor once the value is set; get() reads the value.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface ny {
    void a(Runnable listener, Executor executor);

    Object get();
}
