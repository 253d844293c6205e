package com.valvolia;

/**
 * Stops the interstitials. Does nothing when the config turned every ad off, since the manager
 * then does not exist.
 */
class StopFacadeTask implements Runnable {
	StopFacadeTask() {
	}

	@Override
	public void run() {
		if (HualeFacade4Unity.facade.interstitial != null) {
			HualeFacade4Unity.facade.stop();
		}
	}
}
