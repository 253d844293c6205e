package com.valvolia;

/**
 * Shows more games the way the config's more_in chooses.
 */
class ShowMoreGameTask implements Runnable {
	ShowMoreGameTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showMoreGame();
	}
}
