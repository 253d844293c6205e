package com.alterex.MatchHero.core;

/**
 * The level being played, as SelectBar.selectLevel fills it from the level table: the 1-, 2- and
 * 3-star scores, the move limit (0 for a time level), the time limit in seconds, the level type
 * and the three booster slot values (0 for an empty slot).
 */
public class LevelConfig {
	public static int[] starScores = new int[3];
	public static int moveLimit = 0;
	public static int timeLimit = 0;
	public static int levelType = 0;
	public static int[] itemSlots = new int[3];
}
