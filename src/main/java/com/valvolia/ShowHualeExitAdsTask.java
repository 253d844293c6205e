package com.valvolia;

/**
 * Opens the exit ad dialog (quit, close and rate buttons).
 */
class ShowHualeExitAdsTask implements Runnable {
	ShowHualeExitAdsTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showHualeExitAds();
	}
}
