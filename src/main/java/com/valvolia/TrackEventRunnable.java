/*
 * Runnable that forwards category, action, label and a value to the facade's trackEvent.
 */
package com.valvolia;

class TrackEventRunnable implements Runnable {
	private final String category;
	private final String action;
	private final String label;
	/**
	 * Boxed, so it may be null. It is passed on as given, without unboxing.
	 */
	private final Long value;

	TrackEventRunnable(String category, String action, String label, Long value) {
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = value;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.trackEvent(this.category, this.action,
				this.label, this.value);
	}
}
