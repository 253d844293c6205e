/*
 * Runnable that forwards network, action and target strings to the facade's trackSocial.
 */
package com.valvolia;

class TrackSocialRunnable implements Runnable {

	private final String network;
	private final String action;
	/**
	 * Passed third, in the same order the constructor receives it.
	 */
	private final String target;

	TrackSocialRunnable(String network, String action, String target) {
		this.network = network;
		this.action = action;
		this.target = target;
	}
	
	@Override
	public void run(){
		HualeFacade4Unity.facade.trackSocial(this.network, this.action, this.target);
	}
}
