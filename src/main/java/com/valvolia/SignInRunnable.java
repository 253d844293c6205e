/*
 * Runnable that asks the facade to sign the player in.
 */
package com.valvolia;

class SignInRunnable implements Runnable {
	SignInRunnable() {
	}
	
	@Override
	public void run() {
		HualeFacade4Unity.facade.signIn();
	}
}
