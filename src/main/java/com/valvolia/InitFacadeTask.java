package com.valvolia;

import android.app.Activity;

/**
 * Runs the facade's init on the UI thread with the activity given to Init.
 */
class InitFacadeTask implements Runnable {
	private final Activity activity;

	InitFacadeTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.init(activity);
	}
}
