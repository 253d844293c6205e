package com.alterex.MatchHero.ui;

import com.hlgames.lib.scene.SceneManager;

/**
 * The rating view has slid away after "later": it closes.
 */
public class RatingCloseDone implements Runnable {
	private final GameController controller;

	public RatingCloseDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("rating");
	}
}
