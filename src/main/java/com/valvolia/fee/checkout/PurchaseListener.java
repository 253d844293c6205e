/*
 * Receives how a purchase flow ended; purchase is non-null only on success.
 */
package com.valvolia.fee.checkout;

public interface PurchaseListener {
    void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
}
