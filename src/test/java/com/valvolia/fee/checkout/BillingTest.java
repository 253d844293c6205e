package com.valvolia.fee.checkout;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.valvolia.HualeFacade;
import com.valvolia.HualeFacade4Unity;
import com.valvolia.fee.IPaymentResult;

import java.util.ArrayList;
import java.util.List;

import launch.AndroidHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storebilling.StoreBilling;

/** Issue 4's billing jobs, from HualeFacade4Unity.Init through the store stand-in; hears the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest implements IPaymentResult {
	// Own table: a one-day subscription and an entry without "feename".
	static final String TABLE = "{reserved:k,'7':{feename:vip,feecode:77,subscription:86400000},'8':{feecode:88}}";
	final AndroidHost host = new AndroidHost();
	final List<String> heard = new ArrayList<>();

	/** Hands the store screen's result to its adaptor, as MyPaymentActivity does for the facade's. */
	public static class Payer extends Activity {
		static HualePaymentAdaptor adaptor;

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			adaptor.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Before
	public void fresh() {
		AndroidHost.freshProcess();
	}

	Activity init() {
		Activity a = host.start(Activity.class);
		HualeFacade4Unity.Init(a);
		host.settle();
		HualeFacade.Instance().setPaymentCallback(this);
		return a;
	}

	void doBilling(int code) {
		HualeFacade4Unity.DoBilling(code);
		host.settle();
	}

	HualePaymentAdaptor adaptor(Activity a) throws Exception {
		HualePaymentAdaptor p = new HualePaymentAdaptor();
		p.setCallback(this);
		p.onCreate(a, new JSONObject(TABLE));
		return p;
	}

	@Test
	public void facadeAnswersFromAdaptor() {
		init();
		assertTrue(HualeFacade.Instance().getPayment() instanceof HualePaymentAdaptor);
		assertTrue(HualeFacade4Unity.IsBillingSupported());
		assertEquals(TYPE_CHECKOUT, HualeFacade4Unity.GetPaymentType());
		assertTrue(HualeFacade4Unity.PaymentJson().contains("\"coins_small\""));
		assertFalse(HualeFacade4Unity.IsMusicOn());
	}

	@Test
	public void unpaidStoreIsCancelAndPaymentScreenCloses() {
		init();
		doBilling(1);
		assertEquals("[cancel 1]", heard.toString());
		assertEquals(1, host.depth());
		assertFalse(HualeFacade4Unity.IsBillingPurchased(1));
	}

	@Test
	public void reportedItemIsConsumedAndSucceeds() {
		init();
		StoreBilling.reportPurchase("coins_small");
		doBilling(1);
		assertEquals("[success 1]", heard.toString());
		assertTrue(StoreBilling.getInstance().getPurchases("inapp").isEmpty());
	}

	@Test
	public void reportedSubscriptionSucceedsUnconsumedAndInventoryHasIt() throws Exception {
		Payer a = host.start(Payer.class);
		Payer.adaptor = adaptor(a);
		StoreBilling.reportPurchase("vip");
		Payer.adaptor.doBilling(7, a);
		host.settle();
		// A new adaptor loads the inventory: still owned, not timed out.
		assertTrue(adaptor(a).isBillingPurchased(7));
		assertEquals("[success 7]", heard.toString());
	}

	@Test
	public void unknownCodeOrNoFeenameIsCancel() throws Exception {
		Activity a = init();
		doBilling(9);
		adaptor(a).doBilling(8, a);
		assertEquals("[cancel 9, cancel 8]", heard.toString());
	}

	@Test
	public void failedSetupIsUnsupportedAndPendingCodeFails() {
		StoreBilling.setBillingAvailable(false);
		init();
		assertFalse(HualeFacade4Unity.IsBillingSupported());
		doBilling(1);
		assertEquals("[failure 1]", heard.toString());
		// Once the store answers, a purchase that waited for setup goes on (here: cancelled).
		StoreBilling.setBillingAvailable(true);
		doBilling(1);
		assertEquals("[failure 1, cancel 1]", heard.toString());
	}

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
