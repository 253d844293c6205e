/*
 * Continue button handler: dismisses the dialog, then reports onAdHide with the clicked view to
 * the listener held by ContinueDialogRunnable.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class ContinueDialogClickListener implements View.OnClickListener {
	final ContinueDialogRunnable continueRunnable;
	final AlertDialog dialog;

	ContinueDialogClickListener(ContinueDialogRunnable continueRunnable, AlertDialog dialog) {
		this.continueRunnable = continueRunnable;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		if (continueRunnable.listener != null)
			continueRunnable.listener.onAdHide(view);
	}

}
