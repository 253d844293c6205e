/* Stand-in for the AdMob SDK's interstitial (outside code, not available here): a load reports
 * itself through the listener, and show() puts up a blank full-screen placeholder dialog. */
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd implements Ad {
	final Activity activity;
	final String adUnitId;
	AdListener listener;
	Dialog dialog;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// The listener is read when the load finishes on the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public void show() {
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.DKGRAY);
		dialog = new Dialog(activity,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null)
					listener.onDismissScreen(InterstitialAd.this);
			}
		});
		dialog.show();
		if (listener != null)
			listener.onPresentScreen(this);
	}
}
