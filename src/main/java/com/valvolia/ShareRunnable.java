/*
 * Runnable that calls the facade's three-argument share with title, text and capture flag.
 */
package com.valvolia;

class ShareRunnable implements Runnable {
	
	private final String title;
	private final String text;
	/**
	 * Comes from the same-named argument of HualeFacade4Unity.Share and is passed through as it
	 * is.
	 */
	private final boolean isCapture;
	
	ShareRunnable(String title, String text, boolean isCapture) {
		this.title = title;
		this.text = text;
		this.isCapture = isCapture;
	}
	
	@Override
	public void run() {
		HualeFacade4Unity.facade.share(this.title, this.text, isCapture);
	}
	
}
