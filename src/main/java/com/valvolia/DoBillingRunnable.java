/*
 * Runnable that passes a stored billing id to the shared facade's doBilling when run.
 */
package com.valvolia;

class DoBillingRunnable implements Runnable {

	private final int id;

	/**
	 * The id is kept unchanged and read once, when run is called.
	 */
	DoBillingRunnable(int id) {
		this.id = id;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.doBilling(this.id);
	}
}
