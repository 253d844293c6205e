package com.valvolia.fee.checkout;

import java.util.HashMap;
import java.util.Map;

/**
 * Owned purchases by sku, as listed when the inventory was loaded.
 */
public class BillingInventory {
    final Map<String, BillingPurchase> purchases = new HashMap<String, BillingPurchase>();

    void addPurchase(BillingPurchase p) {
        purchases.put(p.getSku(), p);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public BillingPurchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
