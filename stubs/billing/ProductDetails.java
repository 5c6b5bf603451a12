// Stand-in for Google Play Billing's ProductDetails (not served): read from the store's JSON.
package billing;

import a1.ProductInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    /** The store's JSON of the product. */
    public final JSONObject b;
    /** The product id, e.g. "001paper". */
    public final String type;
    /** The product type, "inapp" or "subs". */
    public final String d;
    public final String title;
    /** The product's description. */
    public final String detail;
    public final String h;
    public final String i;
    /** The subscription offers, null for a one-time product. */
    public final Object j;
    private final ProductInfo info;

    public ProductDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
        // A missing id or type throws JSONException and an empty one passes, while the library
        // throws IllegalArgumentException when either is empty.
        this.type = b.getString("productId");
        this.d = b.getString("type");
        this.title = b.optString("title");
        this.detail = b.optString("description");
        this.h = b.optString("skuDetailsToken");
        this.i = b.optString("serializedDocid");
        this.j = b.optJSONArray("subscriptionOfferDetails");
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        this.info = offer == null ? null : new ProductInfo(offer);
    }

    /** The one-time purchase offer, or null. */
    public ProductInfo getInfo() {
        return info;
    }
}
