/*
 * Runnable that calls onQuit on HualeFacade4Unity.facade, which must already be set when run.
 */
package com.valvolia;

class OnQuitTask implements Runnable {
	OnQuitTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.onQuit();
	}
}
