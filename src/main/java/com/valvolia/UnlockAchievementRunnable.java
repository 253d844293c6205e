/*
 * Runnable that passes a stored achievement id to the facade's unlockAchievement.
 */
package com.valvolia;

class UnlockAchievementRunnable implements Runnable {
	
	private final String achievementId;
	
	UnlockAchievementRunnable(String achievementId) {
		this.achievementId = achievementId;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.unlockAchievement(achievementId);
	}
}
