/*
 * ThreadFactory that gives every thread it makes the single name passed in at construction.
 */
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the threads of a loading executor, named after it.
 */
public final class a_2 implements ThreadFactory {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Daemon status and priority come from the creating thread, since neither is set here.
        return new Thread(runnable, name);
    }
}
