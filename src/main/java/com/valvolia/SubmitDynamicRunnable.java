/*
 * Runnable that passes one dynamic string to the facade's submitDynamic.
 */
package com.valvolia;

class SubmitDynamicRunnable implements Runnable {
	
	private final String dynamic;

	SubmitDynamicRunnable(String dynamic) {
		this.dynamic = dynamic;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.submitDynamic(this.dynamic);
	}
}
