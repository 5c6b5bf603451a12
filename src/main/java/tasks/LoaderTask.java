/*
 * A Runnable carrying a loader, a callback, an executor and a kind; running it only shuts the
 * executor down.
 */
package tasks;

import androidx.emoji2.text.j_2;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs a metadata load on the loader's executor.
 */
public final class LoaderTask implements Runnable {
    public final j_2 loader;
    public final android.support.v4.media.session.a_2 callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    /**
     * All four values are stored as given; run reads only executor.
     */
    public LoaderTask(j_2 loader, android.support.v4.media.session.a_2 callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    /**
     * After shutdown, tasks already queued still finish, but the executor accepts no new ones.
     */
    @Override
    public void run() {
        // No emoji font provider is served here, so there is no metadata to load; the executor is
        // shut down as after a finished load.
        executor.shutdown();
    }
}
