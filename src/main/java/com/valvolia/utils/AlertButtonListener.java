package com.valvolia.utils;

import android.content.DialogInterface;

/**
 * Reports which button of CommonUtil's dialog was pressed: 1, 2 or 3, in the order of the labels.
 */
class AlertButtonListener implements DialogInterface.OnClickListener {
	final int button;

	AlertButtonListener(int button) {
		this.button = button;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UnityMassager.Send("OnAlertDialogButton", String.valueOf(this.button));
	}
}
