/*
 * Runnable that passes an achievement id and a step count to the facade's incrementAchievement.
 */
package com.valvolia;

class IncrementAchievementRunnable implements Runnable {
	private final String achievementId;

	/**
	 * Filled from the score argument of HualeFacade4Unity.IncrementAchievement.
	 */
	private final int numSteps;

	IncrementAchievementRunnable(String achievementId, int numSteps) {
		this.achievementId = achievementId;
		this.numSteps = numSteps;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.incrementAchievement(achievementId,
				numSteps);
	}
}
