/*
 * Shows CommonUtil's toast on the UI thread it is posted to; isShort selects LENGTH_SHORT,
 * otherwise LENGTH_LONG.
 */
package com.valvolia.utils;

import android.content.Context;
import android.widget.Toast;

class ToastTask implements Runnable {
	final Context context;
	final String msg;
	final boolean isShort;

	ToastTask(Context context, String msg, boolean isShort) {
		this.context = context;
		this.msg = msg;
		this.isShort = isShort;
	}

	@Override
	public void run() {
		Toast.makeText(this.context, this.msg,
				this.isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
}
