/*
 * Runnable that passes a stored achievement id to the facade's revealAchievement.
 */
package com.valvolia;

class RevealAchievementRunnable implements Runnable {
	
	private final String achievementId;
	
	RevealAchievementRunnable(String achievementId) {
		this.achievementId = achievementId;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.revealAchievement(achievementId);
	}
}
