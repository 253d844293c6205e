/*
 * Runnable that asks the facade to show the community screen.
 */
package com.valvolia;

class ShowSnsRunnable implements Runnable{
	
	ShowSnsRunnable() {
	}
	
	@Override
	public void run() {
		HualeFacade4Unity.facade.showSns();
	}
}
