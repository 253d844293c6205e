package com.alterex.MatchHero.ui;

import com.hlgames.lib.scene.SceneManager;

/**
 * The rating view has slid away after rating: it closes.
 */
public class RatingAcceptDone implements Runnable {
	private final GameController controller;

	public RatingAcceptDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("rating");
	}
}
