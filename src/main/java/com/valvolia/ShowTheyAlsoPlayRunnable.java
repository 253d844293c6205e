/*
 * Runnable that calls the facade's showTheyAlsePlay when run.
 */
package com.valvolia;

class ShowTheyAlsoPlayRunnable implements Runnable {
	ShowTheyAlsoPlayRunnable() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showTheyAlsePlay();
	}
}
