package com.alterex.MatchHero.core;

import android.util.SparseIntArray;

/**
 * A stage of the map. Its id is world * 100 + level (101 is the first level of world 1), and it
 * holds the one level of the level table listed under that world and level.
 */
public class Stage {
	private final int id;
	private final SparseIntArray levels = new SparseIntArray();

	public Stage(int id) {
		this.id = id;
		levels.put(0, id % 100);
	}

	public int getId() {
		return id;
	}

	public int getWorld() {
		return id / 100;
	}

	/**
	 * Index -> level number inside the stage's world.
	 */
	public SparseIntArray getLevels() {
		return levels;
	}
}
