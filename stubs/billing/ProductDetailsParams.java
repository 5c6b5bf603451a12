// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams (not served).
package billing;

import com.google.android.gms.internal.ads.dk;

public final class ProductDetailsParams {
    public final ProductDetails a;
    public final String b;

    public ProductDetailsParams(dk builder) {
        this.a = (ProductDetails) builder.v;
        this.b = (String) builder.w;
    }
}
