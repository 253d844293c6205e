package com.valvolia.ad;

import com.valvolia.utils.ITimerCallback;

/**
 * Repeating admob_interval timer used when the banner has no close button.
 */
class IntervalTimerCallback implements ITimerCallback {
	final AdMobBannerAd owner;

	IntervalTimerCallback(AdMobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		// The refresh touches views, so it is posted to the UI thread.
		this.owner.activity.runOnUiThread(new RefreshBannerRunnable(this));
	}

}
