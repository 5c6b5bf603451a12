// Stand-in for the ad SDK's future helpers (not served): Q chains a function onto a future, v
// checks a value is present.
package com.google.android.gms.internal.ads;

import futures.FutureResult;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class Bw {
    private Bw() {
    }

    /** A future of function applied to input's value, computed on executor once input is set. */
    public static FutureResult Q(FutureResult input, Eh function, Executor executor) {
        FutureResult output = new FutureResult();
        input.a(() -> output.set(function.a(input.get())), executor);
        return output;
    }

    public static Object v(Object value) {
        return Objects.requireNonNull(value);
    }
}
