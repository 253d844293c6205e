/*
 * Singleton for dialog-style ads; getInstance creates the one instance on first call. init stores
 * state and, if the network is available, starts CheckVersionThread. showQuit and showContinue
 * post their dialog builders to the UI thread only after init has set the activity. prepareDialog
 * gets the AlertDialog from a native method, and showDialog switches which views are visible.
 */
package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.valvolia.HualeFacade;
import com.valvolia.NativeLibLoader;
import com.valvolia.utils.PluginUtils;

import java.util.Properties;

public class PopupAd extends BaseAd {

	private static PopupAd instance = null;

	private PopupAd() {
		super();
	}

	public static PopupAd getInstance() {
		if (null == instance) {
			instance = new PopupAd();
		}
		return instance;
	}

	/**
	 * Builds the dialog through a native call made by reflection. Callers check for null and
	 * report onAdShow once the dialog is shown.
	 */
	AlertDialog prepareDialog(int layoutId, int imageViewId, boolean cancelable) {
		// A null result passes through the cast, which lets callers test for null.
		return (AlertDialog) NativeLibLoader
				.invokeNative(this.activity, "prepareInterstitial",
						new Class[] { Context.class, Integer.TYPE, Integer.TYPE,
								Class.class, Boolean.TYPE },
						new Object[] { this.activity, layoutId, imageViewId,
								HualeFacade.class, cancelable });
	}

	/**
	 * Uses the activity passed in, not the stored one, so it works without init.
	 */
	public void showOnActivity(Activity activity, IAdListener listener) {
		this.listener = listener;
		activity.runOnUiThread(new ExitAdTask(this, activity,
				listener));
	}

	@Override
	public void init(Activity activity, Properties properties,
			IAdListener listener) {
		super.init(activity, properties, listener);

		if (PluginUtils.isNetworkAvailable(activity)) {
			new CheckVersionThread(this, activity).start();
		}
	}

	/**
	 * The given view becomes visible and the view found by id is set to GONE;
	 * ContinueDialogRunnable passes its continue button and the ad_waiting id.
	 */
	void showDialog(AlertDialog dialog, View view, int id, IAdListener listener) {
		this.listener = listener;

		View confirmButton = dialog.findViewById(id);
		view.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.GONE);

		if (listener != null)
			listener.onAdShow();
	}

	public void showQuit(IAdListener listener) {
		// Before init, activity is null and the call does nothing, not even storing the listener.
		if (this.activity != null) {
			this.listener = listener;
			this.activity
					.runOnUiThread(new QuitDialogRunnable(this, listener));
		}
	}

	public void showContinue(IAdListener listener) {
		if (this.activity != null) {
			this.listener = listener;
			this.activity
					.runOnUiThread(new ContinueDialogRunnable(this, listener));
		}
	}

}
