package com.valvolia;

/**
 * Pauses payment and free coins, and the interstitials when the manager exists.
 */
class OnPauseTask implements Runnable {
	OnPauseTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.onPause();
		if (HualeFacade4Unity.facade.interstitial != null) {
			HualeFacade4Unity.facade.pause();
		}
	}
}
