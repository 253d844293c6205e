package com.valvolia;

/**
 * Ends the payment adaptor, then destroys the ads and the facade singleton, so DestroyAds is no
 * longer needed.
 */
class OnDestroyTask implements Runnable {
	OnDestroyTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.onDestroy();
		HualeFacade4Unity.facade.destroy();
	}
}
