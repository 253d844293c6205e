package com.valvolia.ad;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

/**
 * Sends failures and dismissals to the optional listener; onReceiveAd drives refresh.
 */
class AdMobBannerListener implements AdListener {
	final AdMobBannerAd owner;
	final IAdListener listener;

	AdMobBannerListener(AdMobBannerAd owner, IAdListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		if (this.listener != null)
			this.listener.onAdHide(arg0);
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		if (this.listener != null)
			this.listener.onAdFailed(arg1);
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		if (this.listener != null)
			this.listener.onAdHide(arg0);
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Each received banner schedules a refresh and brings the banner view to the front.
		this.owner.scheduleRefresh();
		this.owner.layout.bringChildToFront(this.owner.banners[0]);
	}

}
