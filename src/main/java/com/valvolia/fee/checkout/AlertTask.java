package com.valvolia.fee.checkout;

/**
 * Shows the adaptor's alert on the thread it is run on (the UI thread).
 */
class AlertTask implements Runnable {
    final HualePaymentAdaptor adaptor;
    final String message;

    AlertTask(HualePaymentAdaptor adaptor, String message) {
        this.adaptor = adaptor;
        this.message = message;
    }

    @Override
    public void run() {
        adaptor.alert(message);
    }
}
