// Stand-in for Google Play Billing's log event factory (not served).
package billing;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.C0_2;

public final class BillingEvents {
    private BillingEvents() {
    }

    /** An operation (6 connect, 7 product query, 9 purchase query, 4 consume, 2 buy) failed for reason. */
    public static C0_2 create(int reason, int operation, BillingResult result) {
        return new C0_2(reason, operation, result);
    }

    public static C0_2 createSuccess(int operation) {
        return new C0_2(0, operation, null);
    }
}
