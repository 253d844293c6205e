/*
 * Runnable that forwards an exception description and fatal flag to the facade's trackException.
 */
package com.valvolia;

class TrackExceptionRunnable implements Runnable {
	private final String description;
	
	private final boolean fatal;
	
	TrackExceptionRunnable(String description, boolean fatal){
		this.description = description;
		this.fatal = fatal;
	}
	
	@Override
	public void run(){
		HualeFacade4Unity.facade.trackException(this.description, this.fatal);
	}
}
