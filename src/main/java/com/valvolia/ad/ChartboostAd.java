/*
 * Wraps the shared Chartboost instance: init registers the app id, signatures and a
 * ChartboostListener delegate, then starts a session. show displays an interstitial, or sends a
 * back press to dismiss one, and only when enabled; ready shows whether the shared instance
 * existed.
 */
package com.valvolia.ad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.Properties;

public class ChartboostAd extends BaseAd {
	Chartboost chartboost;
	/**
	 * Created when the field is initialised, before init runs, so the delegate already exists when
	 * onCreate receives it.
	 */
	private ChartboostDelegate delegate = new ChartboostListener(this);

	@Override
	public void init(Activity activity, Properties properties,
			IAdListener listener) {
		super.init(activity, properties, listener);

		// sharedChartboost may return null; in that case no session starts and the provider is not
		// ready.
		this.chartboost = Chartboost.sharedChartboost();

		if (this.chartboost != null) {
			this.chartboost.onCreate(activity,
					properties.getProperty("chartboost_appid"),
					properties.getProperty("chartboost_appsignatures"),
					this.delegate);

			this.chartboost.startSession();
		}

		this.ready = this.chartboost != null;
	}

	@Override
	public void show(boolean showAd, IAdListener listener) {
		super.show(showAd, listener);

		// With enabled false or no instance, show only stores the listener.
		if (this.enabled && this.chartboost != null) {
			if (showAd)
				this.chartboost.showInterstitial();
			else
				this.chartboost.onBackPressed();
		}
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}

}
