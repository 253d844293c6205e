/*
 * Runnable that asks the facade to sign the player out.
 */
package com.valvolia;

class SignOutRunnable implements Runnable {
	SignOutRunnable() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.signOut();
	}
}
