package com.valvolia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Static UI helpers. context is set by HualeFacade._init (an Activity); nothing here works before
 * that.
 */
public class CommonUtil {
	public static Context context;

	private CommonUtil() {
	}

	public static void GoToUrl(String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Shows a dialog on the context's UI thread. btn1, btn2 and btn3 are the positive, negative
	 * and neutral buttons; a null or empty label leaves that button out. A press sends
	 * "OnAlertDialogButton" with the button number (1, 2 or 3) to Unity.
	 */
	public static void ShowAlertDialog(String title, String message,
			String btn1, String btn2, String btn3, boolean cancelable) {
		((Activity) context).runOnUiThread(new AlertDialogTask(context, title,
				message, btn1, btn2, btn3, cancelable));
	}

	public static void Toast(String msg, boolean isShort) {
		((Activity) context).runOnUiThread(new ToastTask(context, msg, isShort));
	}
}
