package com.valvolia;

import android.app.Activity;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.valvolia.ad.AdMobBannerAd;
import com.valvolia.ad.IAdListener;
import com.valvolia.ad.InterstitialAdManager;
import com.valvolia.config.AppConfig;
import com.valvolia.fee.checkout.HualePaymentAdaptor;
import com.valvolia.free.FreeCoinFeature;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Creates what the facade holds, each part only when the config loaded by _init turns it on. Runs
 * on the UI thread after _init.
 */
class SdkInitTask implements Runnable {
	private final HualeFacade facade;
	private final Activity activity;
	private final IAdListener notify;

	SdkInitTask(HualeFacade facade, Activity activity, IAdListener notify) {
		this.facade = facade;
		this.activity = activity;
		this.notify = notify;
	}

	// Reads the shipped payment table (codes -> feename, feecode, subscription) as UTF-8 text.
	private String readPaymentTable() throws Exception {
		InputStream in = activity.getAssets().open("raw/payment");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	@Override
	public void run() {
		if (AppConfig.paymentEnabled) {
			// Without a readable table there is no adaptor, so the payment calls stay no-ops.
			try {
				facade.paymentJson = readPaymentTable();
				facade.paymentInfo = new JSONObject(facade.paymentJson);
				HualePaymentAdaptor adaptor = new HualePaymentAdaptor();
				adaptor.onCreate(activity, facade.paymentInfo);
				facade.paymentAdaptor = adaptor;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (AppConfig.bannerEnabled) {
			facade.banner = new AdMobBannerAd();
			facade.banner.init(activity, facade.properties, notify);
		}
		// The same condition guards interstitial.destroy() in the facade.
		if (AppConfig.startEnabled || AppConfig.pauseEnabled || AppConfig.exitEnabled
				|| AppConfig.bannerEnabled) {
			facade.interstitial = new InterstitialAdManager();
			facade.interstitial.init(activity, facade.properties, notify);
		}
		if (AppConfig.freecoinEnabled) {
			facade.freeCoin = new FreeCoinFeature(activity);
		}
		if (AppConfig.hasGs) {
			facade.hualeService = new HualeService<Activity>(activity);
		}
		facade._tracker = GoogleAnalytics.getInstance(activity).getDefaultTracker();
	}
}
