/*
 * Contract between the app and a payment backend: it is created with an activity and JSON config,
 * receives the activity lifecycle and activity results, bills by integer pay code, and reports
 * outcomes through the IPaymentResult given to setCallback.
 */
package com.valvolia.fee;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public interface IPayment {
	boolean onCreate(Activity context, JSONObject config);
	boolean isBillingSupported();
	void setCallback(IPaymentResult result);
	int getType();
	
    void onResume();
	void onPause();
	void onStop();
	void onStart();
	
	boolean onQuit();
	boolean isMusicOn();
	void doBilling(int i, Activity activity);
	boolean isBillingPurchased(int i);

	void onDestroy();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
