/*
 * Rate button handler for ExitAdTask: calls PluginUtils.rate with the task's activity, then
 * reports onAdHide with the clicked view; it does not dismiss anything itself.
 */
package com.valvolia.ad;

import android.view.View;

import com.valvolia.utils.PluginUtils;

class RateClickListener implements View.OnClickListener {
	final ExitAdTask exitAdTask;

	RateClickListener(ExitAdTask exitAdTask) {
		this.exitAdTask = exitAdTask;
	}

	@Override
	public void onClick(View view) {
		PluginUtils.rate(exitAdTask.activity);

		if (exitAdTask.listener != null)
			exitAdTask.listener.onAdHide(view);
	}

}
