/*
 * Picks among three interstitial providers in fixed slots: 0 AdMob, 1 Chartboost, 2 PlayHaven.
 * init creates each one with the same activity, properties and listener, then passes onStart to
 * Chartboost. selectProvider sets current, and show enables all three before handing off to the
 * current one. The casts in enableAll and in the lifecycle methods depend on this slot order.
 */
package com.valvolia.ad;

import android.app.Activity;

import java.util.Properties;

public class InterstitialAdManager extends BaseAd {
	/**
	 * Index into providers; stays 0 until selectProvider changes it.
	 */
	byte current;
	AdProvider[] providers;

	private void enableAll() {
		((AdMobInterstitialAd) this.providers[0]).enabled = true;
		((ChartboostAd) this.providers[1]).enabled = true;
		((PlayHavenAd) this.providers[2]).enabled = true;
	}

	// 0 picks a random provider (falling back to the first one if it is not
	// ready); any other value selects provider index type - 2.
	public void selectProvider(int type) {
		if (type == 0) {
			// Math.random() * 10 lies in [0, 10), and % 3 truncates to 0, 1 or 2; for example 7.4
			// % 3 = 1.4 gives 1. Slot 0 covers [0,1), [3,4), [6,7) and [9,10), so it is picked
			// about 40% of the time and each other slot about 30%.
			this.current = (byte) ((Math.random() * 10.0D) % 3.0D);
			// The fallback to slot 0 does not check whether slot 0 is ready.
			if (!this.providers[this.current].isReady())
				this.current = 0;
		} else {
			// Only types 2, 3 and 4 map to valid slots 0, 1 and 2.
			this.current = (byte) (type - 2);
		}
	}

	@Override
	public void init(Activity activity, Properties properties,
			IAdListener listener) {
		super.init(activity, properties, listener);

		this.providers = new AdProvider[3];
		this.providers[0] = new AdMobInterstitialAd();
		this.providers[0].init(activity, properties, listener);

		this.providers[1] = new ChartboostAd();
		this.providers[1].init(activity, properties, listener);

		this.providers[2] = new PlayHavenAd();
		this.providers[2].init(activity, properties, listener);

		start();
	}

	@Override
	public void show(boolean showAd, IAdListener listener) {
		super.show(showAd, listener);

		// Once enabled, the AdMob and PlayHaven listeners display an ad as soon as its content
		// arrives.
		enableAll();

		this.providers[this.current].show(showAd, listener);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * start, stop and destroy pass lifecycle calls to Chartboost only, and only when its shared
	 * instance exists; pause and resume do nothing.
	 */
	public void start() {
		System.out.println("Interstitial start");
		if (((ChartboostAd) this.providers[1]).chartboost != null) {
			((ChartboostAd) this.providers[1]).chartboost.onStart(this.activity);
		}
	}

	public void stop() {
		System.out.println("Interstitial stop");
		if (((ChartboostAd) this.providers[1]).chartboost != null) {
			((ChartboostAd) this.providers[1]).chartboost.onStop(this.activity);
		}
	}

	public void destroy() {
		System.out.println("Interstitial destroy");

		if (((ChartboostAd) this.providers[1]).chartboost != null) {
			((ChartboostAd) this.providers[1]).chartboost
					.onDestroy(this.activity);
		}
	}
}
