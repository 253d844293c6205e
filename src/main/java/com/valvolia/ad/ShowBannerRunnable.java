/*
 * Last step of the reload cycle: on the UI thread, calls show again with the banner's stored
 * visibility and listener.
 */
package com.valvolia.ad;

class ShowBannerRunnable implements Runnable {
	final ReloadTimerCallback timerCallback;

	ShowBannerRunnable(ReloadTimerCallback timerCallback) {
		this.timerCallback = timerCallback;
	}

	@Override
	public void run() {
		this.timerCallback.reloadRunnable.closeListener.owner.show(
				this.timerCallback.reloadRunnable.closeListener.owner.visible,
				this.timerCallback.reloadRunnable.closeListener.owner.listener);
	}

}
