package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.valvolia.HualeFacade;
import com.valvolia.NativeLibLoader;
import com.valvolia.utils.PluginUtils;

import java.util.Properties;

/**
 * Singleton for dialog ads. activity stays null until init, and showQuit and showContinue do
 * nothing before then.
 */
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
	AlertDialog prepareDialog(int paramInt1, int paramInt2, boolean paramBoolean) {
		AlertDialog localAlertDialog = (AlertDialog) NativeLibLoader
				.invokeNative(this.activity, "prepareInterstitial",
						new Class[] { Context.class, Integer.TYPE, Integer.TYPE,
								Class.class, Boolean.TYPE },
						new Object[] { this.activity, paramInt1, paramInt2,
								HualeFacade.class, paramBoolean });

		return localAlertDialog;
	}

	public void showOnActivity(Activity paramActivity, IAdListener paramIAdListener) {
		this.listener = paramIAdListener;
		paramActivity.runOnUiThread(new ExitAdTask(this, paramActivity,
				paramIAdListener));
	}

	@Override
	public void init(Activity activity, Properties p_properties,
			IAdListener listener) {
		super.init(activity, p_properties, listener);

		// Version checks run on a background thread, and only when the network is available.
		if (PluginUtils.isNetworkAvailable(activity)) {
			new CheckVersionThread(this, activity).start();
		}
	}

	void showDialog(AlertDialog dialog, View view, int id, IAdListener listener) {
		this.listener = listener;

		// Shows the given view, hides the view with the given id, then reports onAdShow.
		View confirmButton = dialog.findViewById(id);
		view.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.GONE);

		if (listener != null)
			listener.onAdShow();
	}

	public void showQuit(IAdListener listener) {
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
