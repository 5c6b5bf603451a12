/*
 * One class covers both steps of a purchase. Built with only the activity, it handles the query
 * answer and its purchase field is null. Built with a purchase as well, it handles that purchase's
 * consume answer.
 */
package listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tornelin.diccionariodenombresbblico.Activities.support.SupportActivity;

import java.util.List;

/**
 * The support screen's purchase listener: purchases the store reports are consumed, and a consumed
 * purchase thanks the user. With a purchase it is the listener of that purchase's consume.
 */
public final class PurchaseContext {
    public final SupportActivity activity;
    public final Purchase purchase;

    public PurchaseContext(SupportActivity activity) {
        this(activity, null);
    }

    public PurchaseContext(SupportActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    /**
     * Each purchase of a successful answer is consumed; a failed answer carries none to consume.
     */
    public final void onPurchasesQueried(BillingResult result, List purchases) {
        // Response code 0 is the billing library's OK. Any other code returns before the list is
        // touched.
        if (result.responseCode != 0) {
            return;
        }
        // Purchases go to the activity one at a time, in list order. An empty list consumes
        // nothing.
        for (Object queried : purchases) {
            activity.consumePurchase((Purchase) queried);
        }
    }

    public final void onConsumed(BillingResult result) {
        // Only an OK consume shows the thanks toast; a failed consume shows nothing.
        if (result.responseCode == 0) {
            activity.toaster.showToast("¡Gracias por tu apoyo!");
        }
    }
}
