package com.valvolia.fee.checkout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from the JSON the store returns (sku, purchaseTime, payload).
 */
public class BillingPurchase {
    String itemType;
    String sku;
    long purchaseTime;
    String payload;
    String json;

    BillingPurchase(String itemType, String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        this.itemType = itemType;
        this.sku = o.getString("sku");
        this.purchaseTime = o.optLong("purchaseTime");
        this.payload = o.optString("payload");
        this.json = json;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
