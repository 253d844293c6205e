/* Stand-in for the Chartboost SDK (outside code, not available here): one shared instance that
 * keeps its app, session and activity state, shows a blank placeholder dialog as the interstitial
 * and reports each step to the delegate. */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	static final String DEFAULT_LOCATION = "Default";
	private static Chartboost instance;

	Activity activity;
	String appId;
	String appSignature;
	ChartboostDelegate delegate;
	boolean sessionStarted;
	boolean started;
	final Set<String> cached = new HashSet<String>();
	Dialog interstitial;

	public static Chartboost sharedChartboost() {
		if (instance == null)
			instance = new Chartboost();
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature,
			ChartboostDelegate delegate) {
		this.activity = activity;
		this.appId = appId;
		this.appSignature = appSignature;
		this.delegate = delegate;
	}

	public void startSession() {
		this.sessionStarted = true;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
		this.started = true;
	}

	public void onStop(Activity activity) {
		this.started = false;
	}

	public void onDestroy(Activity activity) {
		// A shown interstitial goes with its activity.
		if (this.interstitial != null)
			this.interstitial.dismiss();
		if (this.activity == activity)
			this.activity = null;
	}

	public void cacheInterstitial(String location) {
		this.cached.add(location);
		this.delegate.didCacheInterstitial(location);
	}

	public void showInterstitial() {
		final String location = DEFAULT_LOCATION;
		if (!this.delegate.shouldDisplayInterstitial(location))
			return;
		if (this.activity == null) {
			this.delegate.didFailToLoadInterstitial(location);
			return;
		}
		this.cached.remove(location);
		View placeholder = new View(this.activity);
		placeholder.setBackgroundColor(Color.DKGRAY);
		final Dialog dialog = new Dialog(this.activity,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (interstitial == dialog)
					interstitial = null;
				delegate.didDismissInterstitial(location);
			}
		});
		this.interstitial = dialog;
		dialog.show();
		this.delegate.didShowInterstitial(location);
	}

	// Dismisses a shown interstitial; returns whether there was one.
	public boolean onBackPressed() {
		if (this.interstitial == null || !this.interstitial.isShowing())
			return false;
		this.interstitial.dismiss();
		return true;
	}
}
