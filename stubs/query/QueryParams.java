// Stand-in for Google Play Billing's QueryProductDetailsParams (not served): the products to look up.
package query;

import com.google.android.gms.internal.play_billing.e_2;

import params.ParamsBuilder;

public final class QueryParams {
    public final e_2 productList;

    public QueryParams(ParamsBuilder builder) {
        // The list is taken unchecked here, unlike QueryProductDetailsParams, which rejects an
        // empty list or products of mixed types.
        this.productList = builder.productList;
    }
}
