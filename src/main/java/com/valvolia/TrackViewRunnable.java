/*
 * Runnable that forwards one screen name to the facade's trackView.
 */
package com.valvolia;

class TrackViewRunnable implements Runnable {
	
	private final String appScreen;

	TrackViewRunnable(String appScreen) {
		this.appScreen = appScreen;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.trackView(this.appScreen);
	}
}
