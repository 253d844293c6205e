/*
 * Completes BillingHelper setup for the adaptor. Success marks it initialized, starts the
 * inventory load and, when a pay code of zero or more was waiting, replays it through
 * doBilling(int); failure turns off billing support, shows the message and reports onFailure for a
 * waiting code. The -1 code from onCreate means nothing was waiting.
 */
package com.valvolia.fee.checkout;

import android.util.Log;

class SetupHandler implements SetupListener {
    final HualePaymentAdaptor adaptor;
    final int pendingCode;

    SetupHandler(HualePaymentAdaptor adaptor, int pendingCode) {
        this.adaptor = adaptor;
        this.pendingCode = pendingCode;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        // Any exception from here on, including from the callback, is printed and dropped, so it
        // never reaches BillingHelper.
        try {
            Log.d("CheckOutShop", "Setup finished.");

            if (!result.isSuccess()) {
                adaptor.canBillingSupport = false;
                adaptor.failure(result.getMessage());
                if (pendingCode >= 0) {
                    adaptor.callback.onFailure(pendingCode);
                }
            } else {
                adaptor.initialized = true;
                // The inventory load and the replayed purchase are both started; neither waits for
                // the other.
                adaptor.mHelper.startInventory(adaptor.mGotInventoryListener);
                if (pendingCode >= 0) {
                    adaptor.doBilling(pendingCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
