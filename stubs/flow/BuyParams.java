// Stand-in for Google Play Billing's BillingFlowParams (not served).
package flow;

public final class BuyParams {
    public boolean hasPackageName;
    public Object accountId;
    public Object obfuscatedProfileId;
    public Object oldPurchaseInfo;
    public Object skuDetailsList;
    public boolean offerPersonalized;
    public Object productDetailsParamsList;
}
