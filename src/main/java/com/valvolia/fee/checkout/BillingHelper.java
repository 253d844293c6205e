package com.valvolia.fee.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

import storebilling.StoreBilling;

/**
 * Talks to the store's billing service: setup, inventory, the purchase flow (through the calling
 * activity's result) and consumption. The listeners are called on the calling thread.
 */
public class BillingHelper {
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    // Helper-side failures, outside the store's response codes.
    public static final int ERROR_BAD_RESPONSE = -1002;
    public static final int ERROR_UNKNOWN_PURCHASE_RESPONSE = -1006;

    public boolean setupDone = false;
    boolean subscriptionsSupported = false;
    StoreBilling service;

    // The purchase flow waiting for its activity result.
    int requestCode;
    PurchaseListener purchaseListener;

    // base64Key would verify the store's signatures; the store's purchase JSON carries none to check.
    public BillingHelper(Context context, String base64Key) {
    }

    public void startSetup(SetupListener listener) {
        service = StoreBilling.getInstance();
        int response = service.isBillingSupported(ITEM_TYPE_INAPP);
        if (response != BillingResult.RESPONSE_OK) {
            listener.onSetupFinished(new BillingResult(response, "Billing service unavailable on device."));
            return;
        }

        subscriptionsSupported = service.isBillingSupported(ITEM_TYPE_SUBS) == BillingResult.RESPONSE_OK;
        setupDone = true;
        listener.onSetupFinished(new BillingResult(BillingResult.RESPONSE_OK, "Setup successful."));
    }

    public boolean isSubscriptionSupported() {
        return subscriptionsSupported;
    }

    /**
     * Starts the store's purchase screen with activity.startActivityForResult; the activity hands
     * the result back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
            PurchaseListener listener, String payload) {
        Intent intent = service.getBuyIntent(activity, sku, itemType, payload);
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false when the result is not the pending purchase flow's. Otherwise the pending
     * listener hears a success (with the purchase), a cancel or a failure, and true is returned.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != this.requestCode) {
            return false;
        }

        PurchaseListener listener = purchaseListener;
        purchaseListener = null;

        BillingResult result;
        BillingPurchase purchase = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            int response = data == null ? BillingResult.RESPONSE_USER_CANCELED
                    : data.getIntExtra(StoreBilling.RESPONSE_CODE, BillingResult.RESPONSE_USER_CANCELED);
            result = new BillingResult(response, "Purchase canceled.");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new BillingResult(ERROR_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else if (data == null) {
            result = new BillingResult(ERROR_BAD_RESPONSE, "Null data in purchase result.");
        } else {
            int response = data.getIntExtra(StoreBilling.RESPONSE_CODE, ERROR_BAD_RESPONSE);
            String json = data.getStringExtra(StoreBilling.PURCHASE_DATA);
            if (response != BillingResult.RESPONSE_OK) {
                result = new BillingResult(response, "Problem purchasing item.");
            } else if (json == null) {
                result = new BillingResult(ERROR_BAD_RESPONSE, "No purchase data in result.");
            } else {
                try {
                    purchase = new BillingPurchase(json);
                    result = new BillingResult(BillingResult.RESPONSE_OK, "Success");
                } catch (JSONException e) {
                    result = new BillingResult(ERROR_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        }

        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Lists the owned purchases (one-time items, and subscriptions when supported).
     */
    public void startInventory(InventoryListener listener) {
        BillingInventory inv = new BillingInventory();
        BillingResult result = new BillingResult(BillingResult.RESPONSE_OK, "Inventory refresh successful.");
        try {
            addPurchases(inv, ITEM_TYPE_INAPP);
            if (subscriptionsSupported) {
                addPurchases(inv, ITEM_TYPE_SUBS);
            }
        } catch (JSONException e) {
            result = new BillingResult(ERROR_BAD_RESPONSE, "Error parsing purchases.");
            inv = null;
        }

        listener.onInventoryLoaded(result, inv);
    }

    void addPurchases(BillingInventory inv, String itemType) throws JSONException {
        for (String json : service.getPurchases(itemType)) {
            inv.addPurchase(new BillingPurchase(json));
        }
    }

    /**
     * Asks the store to consume the purchase and reports the outcome.
     */
    public void consumeAsync(BillingPurchase purchase, ConsumeListener listener) {
        int response = service.consume(purchase.getSku());
        BillingResult result;
        if (response == BillingResult.RESPONSE_OK) {
            result = new BillingResult(response, "Successful consume of sku " + purchase.getSku());
        } else {
            result = new BillingResult(response, "Error consuming sku " + purchase.getSku());
        }

        listener.onConsumeFinished(purchase, result);
    }

    public void dispose() {
        setupDone = false;
        purchaseListener = null;
    }
}
