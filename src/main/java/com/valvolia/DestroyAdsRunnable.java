package com.valvolia;

/**
 * Destroys the ads and clears the facade singleton. OnDestroy does the same after the payment
 * adaptor's onDestroy, so this one is kept for older Unity code only.
 */
@Deprecated
class DestroyAdsRunnable implements Runnable {
	DestroyAdsRunnable() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.destroy();
	}
}
