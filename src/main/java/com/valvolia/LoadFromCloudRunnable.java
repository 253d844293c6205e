/*
 * Runnable that asks the facade to load the cloud save for one slot number.
 */
package com.valvolia;

class LoadFromCloudRunnable implements Runnable {
	private final int keyNum;

	LoadFromCloudRunnable(int keyNum) {
		this.keyNum = keyNum;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.loadFromCloud(this.keyNum);
	}
	
}
