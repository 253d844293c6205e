package com.valvolia.fee.checkout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from the JSON the store returns (sku, purchaseTime).
 */
public class BillingPurchase {
    String sku;
    long purchaseTime;

    BillingPurchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        this.sku = o.getString("sku");
        this.purchaseTime = o.optLong("purchaseTime");
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
