package com.valvolia.ad;

import android.view.View;

/**
 * The banner's close button: hides the banner and schedules it to come back.
 */
class CloseButtonClickListener implements View.OnClickListener {
	final AdMobBannerAd owner;

	CloseButtonClickListener(AdMobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.runOnUiThread(new ReloadRunnable(this));
	}

}
