/*
 * Passes AdMob banner events to the IAdListener given at construction, skipping a null listener;
 * dismissing and leaving the app both count as onAdHide.
 */
package com.valvolia.ad;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class AdMobBannerListener implements AdListener {
	final AdMobBannerAd owner;
	final IAdListener listener;

	AdMobBannerListener(AdMobBannerAd owner, IAdListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onDismissScreen(Ad ad) {
		if (this.listener != null)
			this.listener.onAdHide(ad);
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		if (this.listener != null)
			this.listener.onAdFailed(errorCode);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		if (this.listener != null)
			this.listener.onAdHide(ad);
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Each received ad schedules a refresh of the owner, then calls bringChildToFront on the
		// overlay layout.
		this.owner.scheduleRefresh();
		this.owner.layout.bringChildToFront(this.owner.banners[0]);
	}

}
