// Stand-in for Google Play Billing's subscription update params (not served).
package params;

public final class OldPurchaseInfo {
    public Object oldPurchaseToken;
    public int prorationMode;
    public Object originalExternalTransactionId;
}
