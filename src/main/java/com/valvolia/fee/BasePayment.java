/*
 * Default IPayment implementation that payment adaptors extend. onCreate keeps the activity and
 * payment JSON for subclasses, the callback is stored for result reporting, and the lifecycle,
 * billing and activity-result hooks do nothing or return fixed answers. Unless overridden, billing
 * is reported supported, every code purchased, and no activity result handled.
 */
package com.valvolia.fee;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public abstract class BasePayment implements IPayment {
    protected Activity context = null;
    public JSONObject paymentInfo;
    public IPaymentResult callback;

    /**
     * Returned by getType; subclasses may reassign it to another IPaymentResult type constant.
     */
    protected int _type = IPaymentResult.TYPE_CHECKOUT;

    public boolean onCreate(Activity context, JSONObject paymentInfo) {
    	this.context = context;
    	this.paymentInfo = paymentInfo;
		return true;
	}

    public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onStart() {
	}

	@Override
	public boolean onQuit() {
		return false;
	}

	@Override
	public boolean isMusicOn() {
		return false;
	}

	/**
	 * Not part of IPayment; subclasses use this one-argument form for their own flows.
	 */
	public void doBilling(int i) {
	}

	public void onDestroy() {
    }

    public void setCallback(IPaymentResult callback) {
        this.callback = callback;
    }

    public IPaymentResult getCallback() {
        return callback;
    }

    public JSONObject getPaymentInfo(){
    	return this.paymentInfo;
    }

	@Override
	public int getType() {
		return _type;
	}

	@Override
	public boolean isBillingSupported() {
		return true;
	}

	@Override
	public boolean isBillingPurchased(int i) {
		return true;
	}

	public boolean moreGame() {
		return false;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public void doBilling(int i, Activity activity) {
	}
    
}
