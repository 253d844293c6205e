/*
 * Handles the inventory load started after setup. On failure it shows the message; on success it
 * stores the inventory in the adaptor and walks every payment entry whose SKU is owned. Owned
 * consumables are consumed, so ConsumeHandler reports onSuccess for their codes, and owned
 * subscriptions whose age reaches their subscription value trigger onTimesOut.
 */
package com.valvolia.fee.checkout;

import java.util.Iterator;

import org.json.JSONObject;

class InventoryHandler implements InventoryListener {
    final HualePaymentAdaptor adaptor;

    InventoryHandler(HualePaymentAdaptor adaptor) {
        this.adaptor = adaptor;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, BillingInventory inv) {
        if (result.isFailure()) {
            adaptor.failure(result.getMessage());
        } else {
            adaptor.inventory = inv;
            Iterator<String> iterator = adaptor.paymentInfo.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    JSONObject feeInfo = adaptor.paymentInfo.optJSONObject(key);
                    if (feeInfo == null) {
                        continue;
                    }

                    if (!inv.hasPurchase(feeInfo.getString("feename"))) {
                        continue;
                    }

                    BillingPurchase purchase = inv.getPurchase(feeInfo.getString("feename"));

                    // The subscription value is a length in milliseconds compared with the
                    // purchase's age: a value of 86400000 and a purchase 90000000 ms old gives
                    // onTimesOut. getInt caps it near 24.8 days.
                    if (feeInfo.has("subscription") && feeInfo.getInt("subscription") > 0) {
                        if (adaptor.callback != null
                                && System.currentTimeMillis() - purchase.getPurchaseTime() >= feeInfo
                                .getInt("subscription")) {
                            adaptor.callback.onTimesOut(Integer.parseInt(key));
                        }
                    } else {
                        // Consumption runs even when no callback is set; ConsumeHandler then
                        // reports nothing.
                        adaptor.mHelper.consumeAsync(inv.getPurchase(feeInfo.getString("feename")),
                                adaptor.mConsumeFinishedListener);
                    }
                } catch (Exception e) {
                    // An exception skips only the current entry; the loop continues with the next
                    // key.
                    e.printStackTrace();
                }
            }

        }
    }
}
