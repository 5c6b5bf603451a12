// Stand-in for Google Play Billing's client (not served). It talks only to a billing.BillingStore
// that the host bound; a device without one reports billing unavailable (3), and nothing counts
// as paid. States in a: 0 disconnected, 1 connecting, 2 connected, 3 closed.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.BillingStore;

import com.google.android.gms.internal.play_billing.C0_2;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import listeners.PurchaseContext;

import tasks.BillingConfig;

public final class BillingClientImpl {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed for good. */
    public int a;
    /** The library version sent to the store. */
    public final String b = "stand-in";
    /** Handler of the main thread, where results are handed on. */
    public final Handler c;
    /** Holds the listener of purchases a buy flow hands back. */
    public final PurchasesUpdated d;
    /** The application context. */
    public final Context e;
    public BillingServiceConnection h;
    /** What the connected store supports: i subscriptions, k extra buy params, l pending purchases,
     *  m offer tokens, n a product's package name, o multi-item purchases. */
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean productDetailsSupported;
    public final BillingConfig t;
    /** Alternative billing; the project never enables it. */
    public final boolean u = false;
    /** The bound store, while connected. */
    public BillingStore service;
    private ExecutorService executor;

    public BillingClientImpl(BillingConfig config, Context context, PurchaseContext listener) {
        this.t = config;
        this.e = context.getApplicationContext();
        this.c = new Handler(Looper.getMainLooper());
        this.d = new PurchasesUpdated();
        this.d.w = listener;
    }

    public boolean isReady() {
        return a == 2 && h != null && service != null;
    }

    /** Records why an operation failed. */
    public void log(C0_2 event) {
        p_2.d("BillingClient", event.toString());
    }

    /** Records an operation that went through. */
    public void g(C0_2 event) {
        p_2.d("BillingClient", event.toString());
    }

    /** Hands a buy flow's failure to the purchases listener, on the main thread. */
    public void c(BillingResult result) {
        c.post(() -> ((PurchaseContext) d.w).onPurchasesQueried(result,
                com.google.android.gms.internal.play_billing.h.y));
    }

    /** The handler of the calling thread's looper, else the main one. */
    public Handler getHandler() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** The result to report when a task couldn't be scheduled. */
    public BillingResult currentFailure() {
        return a == 0 || a == 3 ? BillingResults.serviceDisconnected : BillingResults.create("Task could not be scheduled.", 6);
    }

    /**
     * Runs task on the client's thread. When it hasn't finished after the timeout it is cancelled and
     * onTimeout runs on handler. Null when the task couldn't be scheduled.
     */
    public Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "BillingClient");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    p_2.e("BillingClient", "Async task is taking too long, cancelled.");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (Exception error) {
            p_2.f("BillingClient", "Async task throws exception!", error);
            return null;
        }
    }

    /** The holder of the purchases listener (w). */
    public static final class PurchasesUpdated {
        public Object w;
    }
}
