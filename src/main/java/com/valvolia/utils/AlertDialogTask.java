/*
 * Builds and shows the alert dialog that CommonUtil.ShowAlertDialog posts to the UI thread with
 * runOnUiThread. Each label that is present adds one button, whose AlertButtonListener dismisses
 * the dialog and sends that button's number to Unity.
 */
package com.valvolia.utils;

import android.app.AlertDialog;
import android.content.Context;

class AlertDialogTask implements Runnable {
	final Context context;
	final String title;
	final String message;
	final String btn1;
	final String btn2;
	final String btn3;
	final boolean cancelable;

	AlertDialogTask(Context context, String title, String message,
			String btn1, String btn2, String btn3, boolean cancelable) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.btn1 = btn1;
		this.btn2 = btn2;
		this.btn3 = btn3;
		this.cancelable = cancelable;
	}

	/**
	 * A null or empty label leaves its button out, so the dialog can have anywhere from zero to
	 * three buttons.
	 */
	private static boolean hasLabel(String label) {
		return label != null && label.length() > 0;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
				.setTitle(this.title).setMessage(this.message)
				.setCancelable(this.cancelable);
		if (hasLabel(this.btn1))
			builder.setPositiveButton(this.btn1, new AlertButtonListener(1));
		if (hasLabel(this.btn2))
			builder.setNegativeButton(this.btn2, new AlertButtonListener(2));
		if (hasLabel(this.btn3))
			builder.setNeutralButton(this.btn3, new AlertButtonListener(3));
		builder.show();
	}
}
