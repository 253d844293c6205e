/*
 * Runnable that calls onStop on HualeFacade4Unity.facade, which must already be set when run.
 */
package com.valvolia;

class OnStopTask implements Runnable {
	OnStopTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.onStop();
	}
}
