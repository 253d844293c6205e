/*
 * Runnable that requests achievements from the facade, with a new LoadAchievementsCallback to
 * receive them.
 */
package com.valvolia;

class LoadAchievementsRunnable implements Runnable {

	@Override
	public void run() {
		HualeFacade4Unity.facade.loadAchievements(
				new LoadAchievementsCallback(this));
	}
}
