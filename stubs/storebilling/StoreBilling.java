/* Stand-in for the store's billing service (outside code, not available here): it answers unpaid.
 * Billing and subscriptions are available, nothing is owned and every purchase flow comes back
 * cancelled. Only a test's own reportPurchase call makes a flow come back bought. */
package storebilling;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreBilling {
    // Extras of the buy intent.
    public static final String EXTRA_SKU = "sku";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_PAYLOAD = "payload";
    // Extras of the store activity's result.
    public static final String RESPONSE_CODE = "response";
    public static final String PURCHASE_DATA = "purchase";

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final StoreBilling instance = new StoreBilling();

    boolean billingAvailable = true;
    // Skus whose next purchase flow comes back bought (test-only).
    final Set<String> reported = new HashSet<String>();
    // Owned purchases by sku, as JSON.
    final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();

    public static StoreBilling getInstance() {
        return instance;
    }

    /**
     * Test-only: the next purchase flow for this sku comes back bought, and the sku is owned.
     */
    public static void reportPurchase(String sku) {
        instance.reported.add(sku);
    }

    /**
     * Test-only: makes billing unavailable (setup then fails), or available again.
     */
    public static void setBillingAvailable(boolean available) {
        instance.billingAvailable = available;
    }

    /**
     * Test-only: back to the unpaid start, nothing reported, nothing owned.
     */
    public static void reset() {
        instance.billingAvailable = true;
        instance.reported.clear();
        instance.owned.clear();
    }

    /**
     * Response code for the item type ("inapp" or "subs").
     */
    public int isBillingSupported(String type) {
        return billingAvailable ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    /**
     * The intent that starts the store's purchase screen.
     */
    public Intent getBuyIntent(Context context, String sku, String type, String payload) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra(EXTRA_SKU, sku);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        return intent;
    }

    /**
     * Answers one purchase flow: the purchase JSON when bought, null when cancelled.
     */
    public String purchase(String sku, String type, String payload) {
        if (!reported.remove(sku)) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("sku", sku);
            json.put("type", type);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("payload", payload);
        } catch (JSONException e) {
            return null;
        }
        owned.put(sku, json);
        return json.toString();
    }

    /**
     * Owned purchases of the item type, as JSON strings.
     */
    public List<String> getPurchases(String type) {
        List<String> list = new ArrayList<String>();
        for (JSONObject json : owned.values()) {
            if (type.equals(json.optString("type"))) {
                list.add(json.toString());
            }
        }
        return list;
    }

    /**
     * Removes an owned purchase. Response code 0, or 8 when the sku is not owned.
     */
    public int consume(String sku) {
        return owned.remove(sku) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
