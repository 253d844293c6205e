package com.valvolia;

/**
 * Starts the interstitials. Does nothing when the config turned every ad off, since the manager
 * then does not exist.
 */
class StartAdsTask implements Runnable {
	StartAdsTask() {
	}

	@Override
	public void run() {
		if (HualeFacade4Unity.facade.interstitial != null) {
			HualeFacade4Unity.facade.start();
		}
	}
}
