/*
 * Runnable that asks the facade to show the rank screen.
 */
package com.valvolia;

class ShowRankRunnable implements Runnable {
	ShowRankRunnable() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showRank();
	}
}
