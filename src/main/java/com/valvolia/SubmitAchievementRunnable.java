/*
 * Runnable that passes an int achievement id, its name and a dynamic string to the facade's
 * submitAchievement.
 */
package com.valvolia;

class SubmitAchievementRunnable implements Runnable {
	
	private final int achievementId;
	
	private final String achievementName;
	
	private final String dynamic;

	/**
	 * All three values are stored unchanged and passed in the same order when run.
	 */
	SubmitAchievementRunnable(int achievementId, String achievementName, String dynamic) {
		this.achievementId = achievementId;
		this.achievementName = achievementName;
		this.dynamic = dynamic;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.submitAchievement(this.achievementId, this.achievementName, this.dynamic);
	}

}
