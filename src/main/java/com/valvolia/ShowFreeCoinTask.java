package com.valvolia;

/**
 * Reads the static facade when run. Does nothing unless free coins are enabled.
 */
class ShowFreeCoinTask implements Runnable {
	ShowFreeCoinTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showFreeCoin();
	}
}
