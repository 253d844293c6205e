/*
 * In-app billing backend built on BillingHelper and driven by the JSON given to onCreate, whose
 * keys are pay codes mapping to objects with feename (the SKU), feecode and an optional
 * subscription value. onCreate builds the helper and starts setup; SetupHandler then marks the
 * adaptor initialized and loads inventory through InventoryHandler. A doBilling call made before
 * that stores the activity and runs setup with the code, which SetupHandler replays through
 * doBilling(int). Purchases finish in PurchaseHandler and consumables then in ConsumeHandler, each
 * reporting to the callback.
 */
package com.valvolia.fee.checkout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvolia.fee.BasePayment;
import com.valvolia.fee.IPaymentResult;

public class HualePaymentAdaptor extends BasePayment {
    private String packageName = "com.android.vending";
    /**
     * Set to true only by SetupHandler after a successful setup.
     */
    boolean initialized = false;
    /**
     * Null until InventoryHandler receives a successful load; isBillingPurchased before that
     * catches the resulting exception and returns false.
     */
    BillingInventory inventory;
    BillingHelper mHelper;
    /**
     * Turned false only when setup fails.
     */
    boolean canBillingSupport = true;
    /**
     * Activity saved while setup is pending, so doBilling(int) can resume the purchase on it.
     */
    Activity pendingActivity;

    InventoryListener mGotInventoryListener = new InventoryHandler(this);
    ConsumeListener mConsumeFinishedListener = new ConsumeHandler(this);

    @Override
    @SuppressLint("NewApi")
    synchronized public void doBilling(int i, Activity activity) {
        if (!initialized) {
            pendingActivity = activity;
            // Starts another setup carrying this code, so SetupHandler calls doBilling(int) with
            // it once setup succeeds.
            setup(i);
        } else {
            try {
                // Entries are keyed by the decimal text of the code, so code 3 reads the object
                // under "3".
                JSONObject feeInfo = paymentInfo.getJSONObject(String.valueOf(i));
                String type = "inapp";
                // Consumables carry the current time as developer payload; subscriptions replace
                // it with the first Google account name if one exists.
                String payload = String.valueOf(System.currentTimeMillis());
                String sku = feeInfo.getString("feename");
                // A subscription value above zero marks the SKU as a subscription.
                boolean isSubscription = feeInfo.has("subscription") && feeInfo.getInt("subscription") > 0;

                if (isSubscription) {
                    if (!mHelper.isSubscriptionSupported()) {
                        failure("Subscriptions not supported on your device yet. Sorry!");
                        return;
                    }

                    type = "subs";

                    // 付款账号关联
                    AccountManager manager = AccountManager.get(context);
                    Account[] accounts = manager.getAccounts();
                    for (Account account : accounts) {
                        if (account.type.equals("com.google")) {
                            payload = account.name;
                            break;
                        }
                    }
                }

                PurchaseListener listener = new PurchaseHandler(this, isSubscription, i);
                // feecode serves as the request code, so the activity must forward its result to
                // onActivityResult for the flow to finish.
                mHelper.launchPurchaseFlow(activity, sku, type, feeInfo.getInt("feecode"), listener, payload);
            } catch (Exception e) {
                // Any exception here, such as a missing entry or key for the code, is reported as
                // a cancel rather than a failure.
                e.printStackTrace();

                if (callback != null) {
                    callback.onCancel(i);
                }
            }
        }
    }

    /**
     * SetupHandler's call once setup is done: the purchase that waited for it goes on.
     */
    @Override
    public void doBilling(int i) {
        // Uses the activity stored by the earlier doBilling call; it is null if none has been
        // stored yet.
        doBilling(i, pendingActivity);
    }

    public void setup(int pendingCode) {
        // A pending code of -1 tells SetupHandler that no purchase is waiting.
        SetupListener listener = new SetupHandler(this, pendingCode);
        mHelper.startSetup(listener);
    }

    void failure(String message) {
        // Toast needs a Looper; a thread without one posts the message to the UI thread through
        // AlertTask instead.
        if (Looper.myLooper() == null) {
            context.runOnUiThread(new AlertTask(this, message));
        } else {
            alert(message);
        }
    }

    void alert(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreate(Activity context, JSONObject paymentInfo) {
        super.onCreate(context, paymentInfo);

        try {
            // The reserved entry is handed to BillingHelper; if it is missing the exception is
            // caught, mHelper stays null and setup never starts.
            mHelper = new BillingHelper(context, paymentInfo.getString("reserved"));
            _type = IPaymentResult.TYPE_CHECKOUT;
            setup(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns false whether or not setup was started.
        return false;
    }

    @Override
    public boolean isBillingSupported() {
        return canBillingSupport;
    }

    /**
     * Linear scan for the first entry whose feename equals the SKU; since JSONObject key order is
     * unspecified, duplicate feenames may map to either code, and no match gives -1.
     */
    int getBillingCode(String sku) {
        int code = -1;
        Iterator<String> iterator = paymentInfo.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject feeInfo = paymentInfo.optJSONObject(key);
            // Entries that are not objects, such as the reserved string, are skipped.
            if (feeInfo == null) {
                continue;
            }

            try {
                if (feeInfo.getString("feename").equals(sku)) {
                    // A matching key that is not a number throws NumberFormatException, which this
                    // catch block does not handle.
                    code = Integer.parseInt(key);
                    return code;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return code;
    }

    @Override
    public boolean isBillingPurchased(int i) {
        boolean purchased = false;
        try {
            String sku = paymentInfo.getJSONObject(String.valueOf(i)).getString("feename");
            purchased = inventory.hasPurchase(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return purchased;
    }

    @Override
    public void onDestroy() {
        if (mHelper != null) {
            // Nulled after disposal so a second onDestroy does not dispose it again.
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before setup completes, results are left for other handlers by returning false.
        if (!mHelper.setupDone) {
            return false;
        }

        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
            return true;
        } else {
            return false;
        }
    }

}
