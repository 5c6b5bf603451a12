// Stand-in for Google Play Billing's buy-flow request to the store (not served): returns the store's
// reply to the request bundle.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import flow.BuyParams;

import java.util.concurrent.Callable;

public final class BuyFlowRunnable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final String sku;
    private final String type;
    private final Bundle extraParams;

    public BuyFlowRunnable(BillingClientImpl client, int apiVersion, String sku, String type, BuyParams buyParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(apiVersion, client.e.getPackageName(), sku, type, extraParams);
    }
}
