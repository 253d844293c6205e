/*
 * Hides the banner of its CloseButtonClickListener's owner, then arms a single reload timer for
 * admob_interval. Any pending timer id is removed first, so a repeated run replaces the timer
 * instead of adding a second one.
 */
package com.valvolia.ad;

import com.valvolia.utils.TimerManager;

class ReloadRunnable implements Runnable {
	final CloseButtonClickListener closeListener;

	ReloadRunnable(CloseButtonClickListener closeListener) {
		this.closeListener = closeListener;
	}

	@Override
	public void run() {
		// show(false) also stores false in visible, and the later reload passes that stored value
		// back to show.
		this.closeListener.owner.show(false, this.closeListener.owner.listener);
		if (this.closeListener.owner.refreshTimerId != -1)
			TimerManager.removeEventListener(this.closeListener.owner.refreshTimerId);
		this.closeListener.owner.refreshTimerId = TimerManager.addEventListener(
				new ReloadTimerCallback(this),
				Integer.parseInt(this.closeListener.owner.properties.getProperty("admob_interval")),
				(byte) 1, 1, null);
	}

}
