/*
 * Reports the outcome of consuming a purchase to the adaptor's callback, mapping the purchase SKU
 * back to its pay code through getBillingCode; on failure it also shows the message through
 * failure. With no callback set, nothing is reported or shown.
 */
package com.valvolia.fee.checkout;

class ConsumeHandler implements ConsumeListener {
    final HualePaymentAdaptor adaptor;

    ConsumeHandler(HualePaymentAdaptor adaptor) {
        this.adaptor = adaptor;
    }

    @Override
    public void onConsumeFinished(BillingPurchase purchase, BillingResult result) {
        if (adaptor.callback != null) {
            if (result.isSuccess()) {
                // getBillingCode yields -1 when no payment entry has this SKU as its feename.
                adaptor.callback.onSuccess(adaptor.getBillingCode(purchase.getSku()), result.getMessage());
            } else {
                adaptor.failure(result.getMessage());
                adaptor.callback.onFailure(adaptor.getBillingCode(purchase.getSku()), result.getMessage());
            }
        }
    }
}
