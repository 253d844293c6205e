/*
 * Receives the end of one purchase flow, with the pay code and subscription flag fixed at launch.
 * Success consumes a consumable so ConsumeHandler reports the result, while a subscription reports
 * onSuccess at once; failure shows the message and reports onFailure, and any other result counts
 * as a cancel. With no callback set, nothing happens, not even consumption.
 */
package com.valvolia.fee.checkout;

class PurchaseHandler implements PurchaseListener {
    final HualePaymentAdaptor adaptor;
    final boolean subscription;
    final int code;

    PurchaseHandler(HualePaymentAdaptor adaptor, boolean subs, int i) {
        this.adaptor = adaptor;
        this.subscription = subs;
        this.code = i;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, BillingPurchase purchase) {
        if (adaptor.callback != null) {
            if (result.isSuccess()) {
                // 是否能消耗
                if (!subscription) {
                    adaptor.mHelper.consumeAsync(purchase, adaptor.mConsumeFinishedListener);
                } else {
                    adaptor.callback.onSuccess(code);
                }
            } else if (result.isFailure()) {
                adaptor.failure(result.getMessage());
                adaptor.callback.onFailure(code);
            } else {
                adaptor.callback.onCancel(code);
            }
        }
    }
}
