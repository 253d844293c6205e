package com.valvolia;

/**
 * Opens the continue ad dialog.
 */
class ShowContinueAdsTask implements Runnable {
	ShowContinueAdsTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showHualeContinueAds();
	}
}
