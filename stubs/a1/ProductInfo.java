// Stand-in for Google Play Billing's one-time purchase offer of a product (not served): text is the
// formatted price, b the offer token.
package a1;

import org.json.JSONObject;

public final class ProductInfo {
    public final String text;
    public final String b;

    /**
     * Unlike the library's offer, price micros and currency code are dropped.
     */
    public ProductInfo(JSONObject offer) {
        this.text = offer.optString("formattedPrice");
        this.b = offer.optString("offerIdToken");
    }
}
