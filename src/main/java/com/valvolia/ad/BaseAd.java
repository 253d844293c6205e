/*
 * Holds the state the providers share: the activity, properties and listener from init, plus
 * enabled and ready flags that subclasses and their listeners read.
 */
package com.valvolia.ad;

import android.app.Activity;

import java.util.Properties;

public abstract class BaseAd implements AdProvider {
	protected Activity activity;
	protected Properties properties;
	protected IAdListener listener;
	/**
	 * False until InterstitialAdManager enables its providers, and every subclass show checks it
	 * before displaying.
	 */
	public boolean enabled = false;
	public boolean ready = false;

	@Override
	public void init(Activity activity, Properties properties,
			IAdListener listener) {
		this.activity = activity;
		this.properties = properties;
		this.listener = listener;
	}

	public void show(boolean showAd) {
		// Passing null replaces any stored listener with null.
		show(showAd, null);
	}

	@Override
	public void show(boolean showAd, IAdListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}

}
