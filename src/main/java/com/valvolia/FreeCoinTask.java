package com.valvolia;

/**
 * Opens the free-coin offer wall. Posted by showFreeCoin only when free coins are enabled.
 */
class FreeCoinTask implements Runnable {
	private final HualeFacade facade;

	FreeCoinTask(HualeFacade facade) {
		this.facade = facade;
	}

	@Override
	public void run() {
		facade.freeCoin.show();
	}
}
