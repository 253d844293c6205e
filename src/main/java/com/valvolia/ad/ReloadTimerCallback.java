/*
 * When the reload timer fires, posts a ShowBannerRunnable so that show runs on the UI thread, then
 * sets refreshTimerId to -1 so ReloadRunnable has nothing left to remove.
 */
package com.valvolia.ad;

import com.valvolia.utils.ITimerCallback;

class ReloadTimerCallback implements ITimerCallback {
	final ReloadRunnable reloadRunnable;

	ReloadTimerCallback(ReloadRunnable reloadRunnable) {
		this.reloadRunnable = reloadRunnable;
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		this.reloadRunnable.closeListener.owner.activity.runOnUiThread(new ShowBannerRunnable(this));
		this.reloadRunnable.closeListener.owner.refreshTimerId = -1;
	}

}
