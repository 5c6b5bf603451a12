// Stand-in for Google Play Billing's timeout answers (not served): when a store call took too long,
// the listener gets the timeout result. Kinds: 6 purchase query, 7 product details query, 19 consume.
package timeouts;

import billing.BillingEvents;
import billing.BillingResults;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.internal.play_billing.h;

import java.util.ArrayList;

import listeners.PurchaseContext;

import support.ProductDetailsListener;

public final class TimeoutRunnable implements Runnable {
    private final BillingClientImpl client;
    private final Object listener;
    private final int kind;

    public TimeoutRunnable(BillingClientImpl client, Object listener, int kind, boolean unused) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    /** The consume timeout; the request isn't needed to answer it. */
    public TimeoutRunnable(BillingClientImpl client, Object listener, Object params, int kind) {
        this(client, listener, kind, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                client.log(BillingEvents.create(24, 9, BillingResults.TIMEOUT));
                ((PurchaseContext) listener).onPurchasesQueried(BillingResults.TIMEOUT, h.y);
                break;
            case 7:
                client.log(BillingEvents.create(24, 7, BillingResults.TIMEOUT));
                ((ProductDetailsListener) listener).onResponse(new ArrayList<>());
                break;
            default:
                client.log(BillingEvents.create(24, 4, BillingResults.TIMEOUT));
                ((PurchaseContext) listener).onConsumed(BillingResults.TIMEOUT);
                break;
        }
    }
}
