package com.valvolia.achievement;

/**
 * Receives the achievements the game service has loaded.
 */
public interface AchievementListener {
	public abstract void onAchievementsLoaded(HualeAchievement[] achievements);
}
