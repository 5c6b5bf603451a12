// Stand-in for Google Play Billing's table of results (not served). Codes: 0 OK, 3 billing
// unavailable, 5 developer error, 6 error, -1 service disconnected, -2 feature not supported,
// -3 service timeout.
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult OK = create("", 0);
    public static final BillingResult BILLING_UNAVAILABLE = create("Billing service unavailable on device.", 3);
    public static final BillingResult ALREADY_CONNECTING = create("Client is already in the process of connecting to billing service.", 5);
    public static final BillingResult INVALID_PRODUCT_TYPE = create("Invalid product type.", 5);
    public static final BillingResult LISTENER_MISSING = create("No purchases updated listener is set.", 5);
    public static final BillingResult serviceDisconnected = create("Service connection is disconnected.", -1);
    public static final BillingResult featureNotSupported = create("Querying product details is not supported.", -2);
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = create("Subscriptions are not supported.", -2);
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = create("Extra params for the buy intent are not supported.", -2);
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = create("Multi-item purchases are not supported.", -2);
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = create("Purchases with ProductDetails are not supported.", -2);
    public static final BillingResult OFFER_TOKEN_UNSUPPORTED = create("Offer tokens are not supported.", -2);
    public static final BillingResult TIMEOUT = create("Timeout communicating with service.", -3);

    private BillingResults() {
    }

    public static BillingResult create(String debugMessage, int responseCode) {
        return new BillingResult(responseCode, debugMessage);
    }
}
