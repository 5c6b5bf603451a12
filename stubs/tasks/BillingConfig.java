// Stand-in for Google Play Billing's client settings (not served): the highest billing API version
// the client asks the store for.
package tasks;

public final class BillingConfig {
    public final int version;

    public BillingConfig(int version) {
        this.version = version;
    }
}
