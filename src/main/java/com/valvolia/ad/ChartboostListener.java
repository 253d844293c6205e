package com.valvolia.ad;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Chartboost delegate that logs each event and forwards interstitial click, show, dismiss and
 * failure to the owner's current listener.
 */
class ChartboostListener implements ChartboostDelegate {
	final ChartboostAd owner;

	ChartboostListener(ChartboostAd owner) {
		this.owner = owner;
	}

	@Override
	public void didCacheInterstitial(String paramString) {
		Log.i("Chartboost", "INTERSTITIAL '" + paramString + "' CACHED");
	}

	@Override
	public void didCacheMoreApps() {
		Log.i("Chartboost", "MORE APPS CACHED");
	}

	@Override
	public void didClickInterstitial(String paramString) {
		Log.i("Chartboost", "DID CLICK INTERSTITIAL '" + paramString + "'");
		// owner.listener is read when the event fires, so the listener from the latest show call
		// receives it.
		if (owner.listener != null)
			owner.listener.onAdClick(paramString);
	}

	@Override
	public void didClickMoreApps() {
		Log.i("Chartboost", "MORE APPS CLICKED");
	}

	@Override
	public void didCloseInterstitial(String paramString) {
		Log.i("Chartboost", "INSTERSTITIAL '" + paramString + "' CLOSED");
	}

	@Override
	public void didCloseMoreApps() {
		Log.i("Chartboost", "MORE APPS CLOSED");
	}

	@Override
	public void didDismissInterstitial(String paramString) {
		// Caches the next interstitial for the same location before reporting the hide.
		this.owner.chartboost.cacheInterstitial(paramString);
		Log.i("Chartboost", "INTERSTITIAL '" + paramString + "' DISMISSED");

		if (owner.listener != null) {
			owner.listener.onAdHide(paramString);
		}
	}

	@Override
	public void didDismissMoreApps() {
		Log.i("Chartboost", "MORE APPS DISMISSED");
	}

	@Override
	public void didFailToLoadInterstitial(String paramString) {
		Log.i("Chartboost", "INTERSTITIAL '" + paramString + "' REQUEST FAILED");

		if (owner.listener != null) {
			owner.listener.onAdFailed(paramString);
		}
	}

	@Override
	public void didFailToLoadMoreApps() {
		Log.i("Chartboost", "MORE APPS REQUEST FAILED");
	}

	@Override
	public void didShowInterstitial(String paramString) {
		Log.i("Chartboost", "INTERSTITIAL '" + paramString + "' SHOWN");

		if (owner.listener != null) {
			owner.listener.onAdShow(paramString);
		}
	}

	@Override
	public void didShowMoreApps() {
		Log.i("Chartboost", "MORE APPS SHOWED");
	}

	@Override
	public boolean shouldDisplayInterstitial(String paramString) {
		Log.i("Chartboost", "SHOULD DISPLAY INTERSTITIAL '" + paramString
				+ "'?");
		// Every should-callback returns true, so display and requests are never held back.
		return true;
	}

	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		return true;
	}

	@Override
	public boolean shouldDisplayMoreApps() {
		Log.i("Chartboost", "SHOULD DISPLAY MORE APPS?");
		return true;
	}

	@Override
	public boolean shouldRequestInterstitial(String paramString) {
		Log.i("Chartboost", "SHOULD REQUEST INSTERSTITIAL '" + paramString
				+ "'?");
		return true;
	}

	@Override
	public boolean shouldRequestInterstitialsInFirstSession() {
		return true;
	}

	@Override
	public boolean shouldRequestMoreApps() {
		return true;
	}
}
