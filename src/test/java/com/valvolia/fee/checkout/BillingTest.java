/*
 * Robolectric tests that drive billing through HualeFacade4Unity's static calls, as Unity would,
 * and record each payment callback as "kind code" in heard, so one toString comparison checks the
 * whole sequence and its order. Each test starts from freshProcess, so store state and program
 * statics left by an earlier test do not leak in. The init helper settles the host and then
 * registers this object as the payment callback; doBilling settles after each purchase, so started
 * activities finish before anything is asserted.
 */
package com.valvolia.fee.checkout;

import static org.junit.Assert.*;

import android.app.Activity;

import com.valvolia.HualeFacade;
import com.valvolia.HualeFacade4Unity;
import com.valvolia.fee.IPaymentResult;

import java.util.ArrayList;
import java.util.List;

import launch.AndroidHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storebilling.StoreBilling;

/** Billing's jobs as Unity plays them: Init, then DoBilling through MyPaymentActivity and the store stand-in; hears the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest implements IPaymentResult {
	final AndroidHost host = new AndroidHost();
	final List<String> heard = new ArrayList<>();

	@Before
	public void fresh() {
		AndroidHost.freshProcess();
	}

	void init() {
		HualeFacade4Unity.Init(host.start(Activity.class));
		host.settle();
		HualeFacade.Instance().setPaymentCallback(this);
	}

	void doBilling(int code) {
		HualeFacade4Unity.DoBilling(code);
		host.settle();
	}

	@Test
	public void unknownCodeIsCancel() {
		init();
		doBilling(9);
		// A code the billing setup does not know ends as a cancel, not a failure.
		assertEquals("[cancel 9]", heard.toString());
	}

	@Test
	public void failedSetupFailsThenAWaitingPurchaseGoesOnAndIsConsumed() {
		// Setup is made to fail before Init, so IsBillingSupported reads false.
		StoreBilling.setBillingAvailable(false);
		init();
		assertFalse(HualeFacade4Unity.IsBillingSupported());
		doBilling(1);
		assertEquals("[failure 1]", heard.toString());
		// Once the store answers, a purchase that waited for setup goes on: bought, then consumed.
		StoreBilling.setBillingAvailable(true);
		// The purchase waits in the store, so the second DoBilling succeeds.
		StoreBilling.reportPurchase("coins_small");
		doBilling(1);
		assertEquals("[failure 1, success 1]", heard.toString());
		// A consumed purchase leaves no "inapp" purchase behind.
		assertTrue(StoreBilling.getInstance().getPurchases("inapp").isEmpty());
	}

	/**
	 * Start results are not recorded, so heard holds only payment outcomes.
	 */
	public void onStartComplete(boolean success) {
	}

	public void onSuccess(int code, Object... paras) {
		heard.add("success " + code);
	}

	public void onCancel(int code, Object... paras) {
		heard.add("cancel " + code);
	}

	public void onFailure(int code, Object... paras) {
		heard.add("failure " + code);
	}

	public void onTimesOut(int code, Object... paras) {
		heard.add("timeout " + code);
	}
}
