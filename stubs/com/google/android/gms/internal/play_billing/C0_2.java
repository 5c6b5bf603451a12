// Stand-in for Google Play Billing's internal log event (not served): why an operation ended.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.BillingResult;

public final class C0_2 {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    public C0_2(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    @Override
    public String toString() {
        return result == null
                ? "operation " + operation + " succeeded"
                : "operation " + operation + " failed, reason " + reason + ": " + result;
    }
}
