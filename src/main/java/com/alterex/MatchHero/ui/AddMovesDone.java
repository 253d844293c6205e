package com.alterex.MatchHero.ui;

import com.alterex.MatchHero.view.GameView;

/**
 * The add-item label has reached the HUD: the level gets its extra moves.
 */
public class AddMovesDone implements Runnable {
	private final GameController controller;

	public AddMovesDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		GameView.moves += GameView.EXTRA_MOVES;
		GameView.updateHud();
	}
}
