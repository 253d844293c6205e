/*
 * Quit dialog close handler: dismisses the dialog, then reports onAdHide with the clicked view to
 * the listener held by QuitDialogRunnable.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class QuitDialogClickListener implements View.OnClickListener {
	final QuitDialogRunnable quitRunnable;
	final AlertDialog dialog;

	QuitDialogClickListener(QuitDialogRunnable quitRunnable, AlertDialog dialog) {
		this.quitRunnable = quitRunnable;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (quitRunnable.listener != null)
			quitRunnable.listener.onAdHide(view);
	}

}
