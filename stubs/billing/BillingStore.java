// Stand-in for the Play Store's billing service (not served), the other end of the connection.
// A device has none unless the host installs one made by present() and binds it (Robolectric:
// register a service of package com.android.vending for the action
// "com.android.vending.billing.InAppBillingService.BIND" and hand this binder to bindService); the
// start's device has one, as do some tests, while Robolectric's plain device has none.
// Nothing counts as paid unless a test's own call marks it with markPurchased; the start never does.
package billing;

import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingStore extends Binder {
    /** The highest billing API version this store answers. */
    static final int API_VERSION = 17;

    /** Product id, title, description, price in micros of US$. */
    private static final String[][] CATALOGUE = {
            {"001paper", "Papel", "Apoya la impresión del material", "990000"},
            {"002website", "Sitio web", "Apoya el mantenimiento del sitio web", "2990000"},
            {"003device", "Dispositivo", "Apoya un dispositivo de pruebas", "4990000"},
            {"004software", "Software", "Apoya las licencias de software", "9990000"},
    };

    /** Owned purchases by token. */
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private int orders;

    private BillingStore() {
    }

    /** Test hook: a store with the four inapp support products, owning nothing. */
    public static BillingStore present() {
        return new BillingStore();
    }

    /** Test hook: the user has bought productId (an inapp product of the catalogue); returns the token. */
    public synchronized String markPurchased(String productId) throws JSONException {
        if (row(productId) == null) {
            throw new IllegalArgumentException("Not in the catalogue: " + productId);
        }
        orders++;
        String token = "token-" + productId + "-" + orders;
        JSONObject purchase = new JSONObject()
                .put("orderId", "GPA.STANDIN-" + orders)
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("quantity", 1)
                .put("acknowledged", false);
        owned.put(token, purchase);
        return token;
    }

    /** 0 when this store answers the API version for the product type, else 3. */
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        boolean known = "inapp".equals(type) || "subs".equals(type);
        return known && apiVersion >= 3 && apiVersion <= API_VERSION ? 0 : 3;
    }

    /** DETAILS_LIST holds the JSON of each asked product of that type the catalogue has. */
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, ArrayList<String> productIds)
            throws JSONException {
        ArrayList<String> details = new ArrayList<>();
        for (String productId : productIds) {
            String[] row = row(productId);
            if (row != null && "inapp".equals(type)) {
                long micros = Long.parseLong(row[3]);
                JSONObject offer = new JSONObject()
                        .put("priceAmountMicros", micros)
                        .put("priceCurrencyCode", "USD")
                        .put("formattedPrice", String.format(java.util.Locale.US, "US$%.2f", micros / 1e6))
                        .put("offerIdToken", "offer-" + productId);
                details.add(new JSONObject()
                        .put("productId", productId)
                        .put("type", "inapp")
                        .put("title", row[1])
                        .put("name", row[1])
                        .put("description", row[2])
                        .put("packageName", packageName)
                        .put("skuDetailsToken", "details-" + productId)
                        .put("oneTimePurchaseOfferDetails", offer)
                        .toString());
            }
        }
        Bundle reply = reply(0, "");
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    /** The buy-flow request: 0 for a catalogue product not owned yet, 7 if owned, 4 if unknown. */
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
        if (row(sku) == null || !"inapp".equals(type)) {
            return reply(4, "Item is not available for purchase.");
        }
        for (JSONObject purchase : owned.values()) {
            if (sku.equals(purchase.optString("productId"))) {
                return reply(7, "Item is already owned.");
            }
        }
        // The real store would add BUY_INTENT, the PendingIntent of its purchase sheet; this one has
        // no sheet.
        return reply(0, "");
    }

    /** INAPP_PURCHASE_DATA_LIST holds the JSON of each owned purchase of the type. */
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type) throws JSONException {
        ArrayList<String> data = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (JSONObject purchase : owned.values()) {
                data.add(new JSONObject(purchase.toString()).put("packageName", packageName).toString());
            }
        }
        // Only the purchase data list is filled, while the Play Store also sends the item list and
        // the signature list.
        Bundle reply = reply(0, "");
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return reply;
    }

    /** 0 when the token is an owned purchase, which is then gone; 8 (not owned) otherwise. */
    public synchronized int consumePurchase(int apiVersion, String packageName, String token) {
        return token != null && owned.remove(token) != null ? 0 : 8;
    }

    private static String[] row(String productId) {
        for (String[] row : CATALOGUE) {
            if (row[0].equals(productId)) {
                return row;
            }
        }
        return null;
    }

    private static Bundle reply(int responseCode, String debugMessage) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", responseCode);
        reply.putString("DEBUG_MESSAGE", debugMessage);
        return reply;
    }
}
