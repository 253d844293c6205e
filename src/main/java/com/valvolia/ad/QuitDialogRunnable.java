/*
 * Builds the quit dialog on the UI thread. It hides the quit, waiting, rate and exit-notice views,
 * wires the close button and reports onAdShow directly rather than through showDialog. Unlike the
 * continue flow, a null dialog is not reported to the listener.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

class QuitDialogRunnable implements Runnable {
	final PopupAd owner;
	final IAdListener listener;

	QuitDialogRunnable(PopupAd owner, IAdListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void run() {
		Resources r = owner.activity.getResources();
		String pkg = owner.activity.getPackageName();

		AlertDialog dialog = this.owner.prepareDialog(r.getIdentifier(
				"ad_quit", "layout", pkg), r.getIdentifier("ad_image_view",
				"id", pkg), true);

		if (dialog != null) {
			// Every id looked up here must exist in the ad_quit layout; a missing one makes
			// findViewById return null and the call throws.
			dialog.findViewById(r.getIdentifier("ad_quit_button", "id", pkg))
					.setVisibility(View.GONE);
			dialog.findViewById(r.getIdentifier("ad_waiting", "id", pkg))
					.setVisibility(View.GONE);
			dialog.findViewById(r.getIdentifier("ad_rate_button", "id", pkg))
					.setVisibility(View.GONE);
			dialog.findViewById(r.getIdentifier("ad_exit_notice", "id", pkg))
					.setVisibility(View.GONE);

			dialog.findViewById(
					r.getIdentifier("ad_close_button", "id", pkg))
					.setOnClickListener(new QuitDialogClickListener(this, dialog));

			if (this.listener != null)
				this.listener.onAdShow();
		}
	}
}
