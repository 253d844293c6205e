package com.alterex.MatchHero.core;

import com.alterex.MatchHero.ui.GameController;
import com.hlgames.lib.widget.Widget;

/**
 * The level choice of a stage: selectLevel loads a level of the table into LevelConfig.
 */
public class SelectBar extends Widget {
	public SelectBar(Widget parent) {
		super(parent);
	}

	/**
	 * level is 1-based inside world, and world is 1-based; GameController.worldMode is world - 1.
	 */
	public static void selectLevel(int level, int world) {
		int[] row = GameData.getLevel(world, level);
		LevelConfig.starScores = new int[] { row[0], row[1], row[2] };
		LevelConfig.moveLimit = row[3];
		LevelConfig.timeLimit = row[4];
		LevelConfig.levelType = row[5];
		LevelConfig.itemSlots = new int[] { row[6], row[7], row[8] };
		GameController.levelNum = level;
		GameController.worldMode = world - 1;
		GameController.saveWorldIndex(world - 1);
	}
}
