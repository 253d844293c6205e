package com.valvolia.ad;

import android.util.Log;

/**
 * PlayHaven has nothing to show: the provider is marked not ready, so InterstitialAdManager's
 * random pick falls back to the first provider.
 */
class NoContentRunnable implements Runnable {
	final PlayHavenListener listener;

	NoContentRunnable(PlayHavenListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Log.i("PlayHaven", "NO CONTENT");
		this.listener.provider.ready = false;
	}
}
