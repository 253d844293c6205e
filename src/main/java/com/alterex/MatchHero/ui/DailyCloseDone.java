package com.alterex.MatchHero.ui;

import com.hlgames.lib.scene.SceneManager;

/**
 * The daily package has slid away: it closes.
 */
public class DailyCloseDone implements Runnable {
	private final GameController controller;

	public DailyCloseDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("dailypackage");
	}
}
