package com.valvolia;

/**
 * Resumes payment and free coins with a new FreeGoldListener, so coins earned meanwhile reach
 * Unity, and the interstitials when the manager exists.
 */
class OnResumeTask implements Runnable {
	OnResumeTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.onResume(HualeFacade4Unity.GetFreeGold());
		if (HualeFacade4Unity.facade.interstitial != null) {
			HualeFacade4Unity.facade.resume();
		}
	}
}
