package com.alterex.MatchHero.ui;

import com.hlgames.lib.scene.SceneManager;

/**
 * The lives info has slid away: it closes.
 */
public class InfoCloseDone implements Runnable {
	private final GameController controller;

	public InfoCloseDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("buylife");
	}
}
