/*
 * Runnable that submits an int score together with a dynamic string.
 */
package com.valvolia;

class SubmitScoreDynamicRunnable implements Runnable {
	
	/**
	 * The int selects the facade's submitScore(int, String) form.
	 */
	private final int score;
	
	private final String dynamic;

	SubmitScoreDynamicRunnable(int score, String dynamic) {
		this.score = score;
		this.dynamic = dynamic;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.submitScore(this.score, this.dynamic);
	}

}
