/*
 * Passes AdMob interstitial events to an IAdListener. onReceiveAd marks the owner ready and, if it
 * is enabled, displays the ad at once, so one show call both loads and displays.
 */
package com.valvolia.ad;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class AdMobInterstitialListener implements AdListener {
	final AdMobInterstitialAd owner;
	final IAdListener listener;

	AdMobInterstitialListener(AdMobInterstitialAd owner, IAdListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onDismissScreen(Ad ad) {
		if (this.listener != null)
			this.listener.onAdHide(ad);
	}

	@Override
	public void onFailedToReceiveAd(Ad ad,
			AdRequest.ErrorCode errorCode) {
		// Failures are also printed to standard output before the listener is told.
		System.out.println("onFailedToReceiveAd::fullscreen");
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
		// Once set, ready is never cleared in these classes.
		this.owner.ready = true;
		if (this.owner.enabled) {
			this.owner.interstitial.show();
			if (this.listener != null) {
				this.listener.onAdShow(ad);
			}
		}
	}

}
