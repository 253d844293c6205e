/*
 * Short-lived activity that starts a purchase and returns the result to the facade. When
 * AppConfig.paymentEnabled is set, onStart reads the "id" extra and calls doBilling on the
 * facade's payment object with this activity. onActivityResult forwards the result to HualeFacade
 * and then always finishes the activity.
 */
package com.valvolia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.valvolia.config.AppConfig;

public class MyPaymentActivity extends Activity {

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(AppConfig.paymentEnabled){
			Log.i("MyPaymentActivity", "Payment onActivityResult " + resultCode);
			HualeFacade.Instance().onActivityResult(requestCode, resultCode, data);	
		}
		// Runs whether or not payment is enabled, so the activity never stays open after a result.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			if(AppConfig.paymentEnabled){
				Log.i("MyPaymentActivity", "PaymentActivity onStart...");
				// Bundle.getInt returns 0 when the "id" extra is absent. Only
				// IllegalArgumentException is caught below.
				int id = getIntent().getExtras().getInt("id");
				HualeFacade.Instance().getPayment().doBilling(id, this);
			}
		} catch (IllegalArgumentException e) {
			Log.e("MyPaymentActivity", e.getLocalizedMessage());
		}
	}

}
