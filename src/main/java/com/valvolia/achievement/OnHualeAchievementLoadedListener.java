package com.valvolia.achievement;

/**
 * The listener type the Unity side implements; the facade takes it as an AchievementListener.
 */
public interface OnHualeAchievementLoadedListener extends AchievementListener {
}
