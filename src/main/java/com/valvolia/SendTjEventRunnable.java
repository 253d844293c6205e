/*
 * Runnable that sends one event name to the facade's sendTJEvent.
 */
package com.valvolia;

class SendTjEventRunnable implements Runnable {
	
	/**
	 * Taken unchanged from HualeFacade4Unity.SendTJEvent.
	 */
	private final String eventName;
	
	SendTjEventRunnable(String eventName) {
		this.eventName = eventName;
	}
	
	@Override
	public void run() {
		HualeFacade4Unity.facade.sendTJEvent(this.eventName);
	}
}
