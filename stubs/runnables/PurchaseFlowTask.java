// Stand-in for Google Play Billing's background calls to the store (not served). Kinds: 0 query
// purchases (PurchaseContext.onPurchasesQueried), 1 consume (PurchaseContext.onConsumed), 2 query
// product details (ProductDetailsListener.onResponse), 4 the old buy-flow request (returns the
// store's reply). Listeners are answered on the client's main-thread handler.
package runnables;

import android.os.Bundle;

import billing.BillingResults;
import billing.BillingStore;
import billing.Product;
import billing.ProductDetails;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.h;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import listeners.PurchaseContext;

import params.ConsumeRequest;

import query.QueryParams;

import support.ProductDetailsListener;

public final class PurchaseFlowTask implements Callable<Object> {
    private final BillingClientImpl client;
    private final Object params;
    private final Object listener;
    private final String sku;
    private final String type;
    private final int kind;

    public PurchaseFlowTask(BillingClientImpl client, PurchaseContext listener) {
        this(client, null, listener, 0);
    }

    public PurchaseFlowTask(BillingClientImpl client, Object params, Object listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.sku = null;
        this.type = null;
        this.kind = kind;
    }

    public PurchaseFlowTask(BillingClientImpl client, String sku, String type, int kind) {
        this.client = client;
        this.params = null;
        this.listener = null;
        this.sku = sku;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        try {
            return callStore(client.service);
        } catch (Exception error) {
            p_2.f("BillingClient", "Error calling the billing service.", error);
            BillingResult failure = BillingResults.create("Error calling the billing service.", 6);
            switch (kind) {
                case 1:
                    client.c.post(() -> ((PurchaseContext) listener).onConsumed(failure));
                    return null;
                case 2:
                    client.c.post(() -> ((ProductDetailsListener) listener).onResponse(new ArrayList<>()));
                    return null;
                case 4:
                    throw error;
                default:
                    client.c.post(() -> ((PurchaseContext) listener).onPurchasesQueried(failure, h.y));
                    return null;
            }
        }
    }

    private Object callStore(BillingStore store) throws Exception {
        String packageName = client.e.getPackageName();
        switch (kind) {
            case 1: {
                int code = store.consumePurchase(9, packageName, ((ConsumeRequest) params).token);
                BillingResult result = code == 0 ? BillingResults.OK
                        : BillingResults.create("Error consuming purchase.", code);
                PurchaseContext context = (PurchaseContext) listener;
                client.c.post(() -> context.onConsumed(result));
                return null;
            }
            case 2: {
                ArrayList<String> productIds = new ArrayList<>();
                String productType = null;
                // All ids go in one getSkuDetails call under the last product's type; Play
                // Billing's client sends the ids in batches of 20 and joins the replies.
                for (Object product : ((QueryParams) params).productList) {
                    productIds.add(((Product) product).productId);
                    productType = ((Product) product).productType;
                }
                Bundle reply = store.getSkuDetails(17, packageName, productType, productIds);
                ArrayList<ProductDetails> details = new ArrayList<>();
                if (p_2.a("BillingClient", reply) == 0) {
                    for (String json : reply.getStringArrayList("DETAILS_LIST")) {
                        details.add(new ProductDetails(json));
                    }
                }
                ProductDetailsListener detailsListener = (ProductDetailsListener) listener;
                client.c.post(() -> detailsListener.onResponse(details));
                return null;
            }
            case 4:
                return store.getBuyIntent(3, packageName, sku, type, null);
            default: {
                // Only the first page of in-app purchases is read; Play Billing's client repeats
                // the call with the continuation token the store returns until none is left.
                Bundle reply = store.getPurchases(9, packageName, "inapp");
                int code = p_2.a("BillingClient", reply);
                List<Object> purchases = new ArrayList<>();
                if (code == 0) {
                    for (String json : reply.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                        purchases.add(new Purchase(json));
                    }
                }
                BillingResult result = code == 0 ? BillingResults.OK
                        : BillingResults.create(p_2.c("BillingClient", reply), code);
                PurchaseContext context = (PurchaseContext) listener;
                client.c.post(() -> context.onPurchasesQueried(result, code == 0 ? purchases : h.y));
                return null;
            }
        }
    }
}
