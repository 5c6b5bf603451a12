package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors ad loading runs on.
 */
public final class AdExecutors {
    /** One background thread for loads that leave the caller's thread. */
    public static final Executor background = Executors.newSingleThreadExecutor();
}
