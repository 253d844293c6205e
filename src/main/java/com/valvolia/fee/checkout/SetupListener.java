/*
 * Receives whether startSetup found billing supported on the device.
 */
package com.valvolia.fee.checkout;

public interface SetupListener {
    void onSetupFinished(BillingResult result);
}
