/*
 * Runnable that stores a slot number and a String payload for the facade's saveToCloud.
 */
package com.valvolia;

class SaveToCloudRunnable implements Runnable {
	private final int keyNum;

	/**
	 * Holds text despite the name, passed through unchanged.
	 */
	private final String bytes;
	
	SaveToCloudRunnable(int keyNum, String bytes) {
		this.keyNum = keyNum;
		this.bytes = bytes;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.saveToCloud(this.keyNum, this.bytes);
	}

}
