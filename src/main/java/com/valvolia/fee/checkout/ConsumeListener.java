/*
 * Receives BillingHelper.consumeAsync's outcome together with the purchase it tried to consume.
 */
package com.valvolia.fee.checkout;

public interface ConsumeListener {
    void onConsumeFinished(BillingPurchase purchase, BillingResult result);
}
