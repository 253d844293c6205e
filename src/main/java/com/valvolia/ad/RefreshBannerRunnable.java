/*
 * Reapplies the banner's stored visibility through show, which also sends onAdShow or onAdHide to
 * the owner's listener again.
 */
package com.valvolia.ad;

class RefreshBannerRunnable implements Runnable {
	final IntervalTimerCallback timerCallback;

	RefreshBannerRunnable(IntervalTimerCallback timerCallback) {
		this.timerCallback = timerCallback;
	}

	@Override
	public void run() {
		timerCallback.owner.show(timerCallback.owner.visible, timerCallback.owner.listener);
	}
}
