/*
 * Chartboost delegate that logs every event under the "Chartboost" tag. It forwards interstitial
 * click, dismiss, load failure and show events to the owner's listener. The listener is read when
 * each event fires, so it follows the most recent show call and may be null. Every should-method
 * returns true, so the delegate never blocks Chartboost from requesting or displaying content.
 * More-apps events are only logged.
 */
package com.valvolia.ad;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;

class ChartboostListener implements ChartboostDelegate {
	final ChartboostAd owner;

	ChartboostListener(ChartboostAd owner) {
		this.owner = owner;
	}

	@Override
	public void didCacheInterstitial(String location) {
		Log.i("Chartboost", "INTERSTITIAL '" + location + "' CACHED");
	}

	@Override
	public void didCacheMoreApps() {
		Log.i("Chartboost", "MORE APPS CACHED");
	}

	@Override
	public void didClickInterstitial(String location) {
		Log.i("Chartboost", "DID CLICK INTERSTITIAL '" + location + "'");
		// The location string is passed as the click argument.
		if (owner.listener != null)
			owner.listener.onAdClick(location);
	}

	@Override
	public void didClickMoreApps() {
		Log.i("Chartboost", "MORE APPS CLICKED");
	}

	@Override
	public void didCloseInterstitial(String location) {
		// Closing is only logged; the listener hears onAdHide on dismissal.
		Log.i("Chartboost", "INSTERSTITIAL '" + location + "' CLOSED");
	}

	@Override
	public void didCloseMoreApps() {
		Log.i("Chartboost", "MORE APPS CLOSED");
	}

	@Override
	public void didDismissInterstitial(String location) {
		// The same location is cached again right after dismissal, so the next showInterstitial
		// has content. owner.chartboost is non-null here because the delegate is registered only
		// when the shared instance exists.
		this.owner.chartboost.cacheInterstitial(location);
		Log.i("Chartboost", "INTERSTITIAL '" + location + "' DISMISSED");

		if (owner.listener != null) {
			owner.listener.onAdHide(location);
		}
	}

	@Override
	public void didDismissMoreApps() {
		Log.i("Chartboost", "MORE APPS DISMISSED");
	}

	@Override
	public void didFailToLoadInterstitial(String location) {
		Log.i("Chartboost", "INTERSTITIAL '" + location + "' REQUEST FAILED");

		if (owner.listener != null) {
			// The location string is the only failure detail passed on.
			owner.listener.onAdFailed(location);
		}
	}

	@Override
	public void didFailToLoadMoreApps() {
		Log.i("Chartboost", "MORE APPS REQUEST FAILED");
	}

	@Override
	public void didShowInterstitial(String location) {
		Log.i("Chartboost", "INTERSTITIAL '" + location + "' SHOWN");

		if (owner.listener != null) {
			owner.listener.onAdShow(location);
		}
	}

	@Override
	public void didShowMoreApps() {
		Log.i("Chartboost", "MORE APPS SHOWED");
	}

	@Override
	public boolean shouldDisplayInterstitial(String location) {
		Log.i("Chartboost", "SHOULD DISPLAY INTERSTITIAL '" + location
				+ "'?");
		// Returning true lets every cached interstitial display.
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
	public boolean shouldRequestInterstitial(String location) {
		Log.i("Chartboost", "SHOULD REQUEST INSTERSTITIAL '" + location
				+ "'?");
		// Returning true allows a request for every location.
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
