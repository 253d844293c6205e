/*
 * Runnable that calls onStart on HualeFacade4Unity.facade, which must already be set when run.
 */
package com.valvolia;

class OnStartTask implements Runnable {
	OnStartTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.onStart();
	}
}
