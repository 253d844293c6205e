/*
 * Runnable that calls the facade's one-argument share with the capture flag.
 */
package com.valvolia;

class ShareCaptureRunnable implements Runnable {
	private final boolean isCapture;

	ShareCaptureRunnable(boolean capture) {
		isCapture = capture;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.share(isCapture);
	}
}
