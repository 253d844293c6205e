/*
 * Background thread that PopupAd.init starts when the network is available. It calls two native
 * entry points by name through NativeLibLoader: checkVersion with the activity, the AppConfig
 * class and a tag string, then checkSuper with the activity. Both results are discarded.
 */
package com.valvolia.ad;

import android.app.Activity;
import android.content.Context;

import com.valvolia.NativeLibLoader;
import com.valvolia.config.AppConfig;

class CheckVersionThread extends Thread {
	final PopupAd owner;
	final Activity activity;

	CheckVersionThread(PopupAd owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		NativeLibLoader.invokeNative(activity, "checkVersion",
				new Class[] { Context.class, Class.class, String.class },
				new Object[] { activity, AppConfig.class, "INTERSTITIAL-AD" });

		NativeLibLoader.invokeNative(activity, "checkSuper",
				new Class[] { Context.class }, new Object[] { activity });
	}
}
