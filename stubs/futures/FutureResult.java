// Stand-in for the ad SDK's settable future (not served): a value set once; each listener runs
// on its executor when it is set, or at once if it already is.
package futures;

import com.google.android.gms.internal.ads.ny;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FutureResult implements ny {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private Object value;

    public final void set(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    public final synchronized boolean isDone() {
        return done;
    }

    @Override
    public final synchronized Object get() {
        return value;
    }

    @Override
    public final void a(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }
}
