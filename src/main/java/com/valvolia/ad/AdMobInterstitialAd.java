package com.valvolia.ad;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.Properties;

public class AdMobInterstitialAd extends BaseAd {
	InterstitialAd interstitial;

	@Override
	public void init(Activity activity, Properties properties,
			IAdListener listener) {
		super.init(activity, properties, listener);

		this.interstitial = new InterstitialAd(activity,
				properties.getProperty("admob_interstitial_id"));
		// Runs during init while enabled is still false, so nothing loads here; it only clears the
		// stored listener.
		show(false);
	}

	@Override
	public void show(boolean showAd, IAdListener listener) {
		super.show(showAd, listener);

		// Each call to show installs a fresh listener bound to the given IAdListener, then requests
		// a new ad; a call to hide requests none.
		if (this.enabled && showAd) {
			this.interstitial.setAdListener(new AdMobInterstitialListener(this,
					listener));
			this.interstitial.loadAd(new AdRequest());
		}
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}
}
