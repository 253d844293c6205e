package com.alterex.MatchHero.ui;

import com.alterex.MatchHero.view.GameView;

/**
 * The add-item label has reached the HUD: the level gets its extra seconds.
 */
public class AddTimeDone implements Runnable {
	private final GameController controller;

	public AddTimeDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		GameView.time += GameView.EXTRA_TIME;
		GameView.updateHud();
	}
}
