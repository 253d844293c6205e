/*
 * Builds the continue dialog on the UI thread from resources looked up by name in the app package,
 * wires its continue button and shows it through PopupAd.showDialog. When prepareDialog returns
 * null, the listener gets onAdFailed.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

class ContinueDialogRunnable implements Runnable {
	final PopupAd owner;
	final IAdListener listener;

	ContinueDialogRunnable(PopupAd owner, IAdListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void run() {
		Resources r = owner.activity.getResources();
		String pkg = owner.activity.getPackageName();

		// getIdentifier returns 0 for an unknown name, and that 0 is passed on unchanged.
		AlertDialog dialog = this.owner.prepareDialog(r.getIdentifier(
				"ad_continue", "layout", pkg),
				r.getIdentifier("ad_image_view", "id", pkg), true);

		if (dialog == null) {
			if (this.listener != null)
				this.listener.onAdFailed();
		} else {
			// The layout must contain ad_continue_button; a null view would throw at
			// setOnClickListener.
			View confirmButton = dialog.findViewById(r.getIdentifier(
					"ad_continue_button", "id", pkg));
			confirmButton.setOnClickListener(new ContinueDialogClickListener(
					this, dialog));

			// Shows the continue button, hides ad_waiting and fires onAdShow.
			this.owner.showDialog(
					dialog,
					confirmButton,
					r.getIdentifier("ad_waiting", "id",
							pkg), this.listener);
		}
	}
}
