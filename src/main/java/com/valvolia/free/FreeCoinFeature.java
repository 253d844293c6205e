package com.valvolia.free;

import android.app.Activity;

import offerwall.OfferWall;

/**
 * Free coins through the offer wall: the user completes offers on the wall, and the coins they earn
 * are collected and reported when the game resumes.
 */
public class FreeCoinFeature {
	final Activity activity;
	final OfferWall wall;

	public FreeCoinFeature(Activity activity) {
		this.activity = activity;
		this.wall = OfferWall.connect(activity);
	}

	public void show() {
		this.wall.show();
	}

	public void pause() {
		// Nothing to hold here: coins earned meanwhile wait in the offer wall until resume.
	}

	/**
	 * Reports the coins earned since the last report, if any; with a null listener they are
	 * collected but not reported.
	 */
	public void resume(IFreeResultListener listener) {
		int coins = this.wall.takeEarned();
		if (coins > 0 && listener != null)
			listener.onFreeResult(coins);
	}

	public void trackEvent(String name) {
		this.wall.trackEvent(name);
	}
}
