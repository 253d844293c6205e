package com.valvolia.ad;

import com.valvolia.free.IFreeResultListener;

/**
 * What the SDK facade offers the game for ads, properties and free coins.
 */
public interface IAd {
	public abstract String getProperty(String key);

	public abstract void onPause();

	public abstract void onResume(IFreeResultListener notify);

	public abstract void showAd(boolean autoclose, byte passsite, byte pass);

	public abstract void showAd(boolean autoclose, byte passsite, byte pass,
			IAdListener notify);

	public abstract void showFreeCoin();
}
