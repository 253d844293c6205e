/*
 * Receives the startInventory result; inv is null when reading the purchases failed.
 */
package com.valvolia.fee.checkout;

public interface InventoryListener {
    void onInventoryLoaded(BillingResult result, BillingInventory inv);
}
