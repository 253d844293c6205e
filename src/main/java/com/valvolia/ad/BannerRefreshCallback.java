/*
 * Timer callback for the banner that reapplies the banner's last visibility through show.
 */
package com.valvolia.ad;

import android.view.View;

import com.valvolia.utils.ITimerCallback;

class BannerRefreshCallback implements ITimerCallback {
	final AdMobBannerAd owner;

	BannerRefreshCallback(AdMobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		// closeButton exists only when admob_close is nonzero, matching the branch in
		// setupCloseButton, so the same test guards this call.
		if (Byte.parseByte(this.owner.properties.getProperty("admob_close")) != 0) {
			this.owner.closeButton.setVisibility(View.VISIBLE);
		}
		this.owner.show(this.owner.visible, this.owner.listener);
	}

}
