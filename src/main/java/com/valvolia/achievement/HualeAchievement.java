package com.valvolia.achievement;

/**
 * One achievement as the game service reports it: steps done so far, and whether it is unlocked
 * and revealed.
 */
public class HualeAchievement {
	public String id;
	public int steps;
	public boolean unlocked;
	public boolean revealed;

	public HualeAchievement(String id, int steps, boolean unlocked,
			boolean revealed) {
		this.id = id;
		this.steps = steps;
		this.unlocked = unlocked;
		this.revealed = revealed;
	}
}
