package com.alterex.MatchHero.ui;

import com.alterex.MatchHero.core.LevelState;
import com.alterex.MatchHero.view.GameView;
import com.hlgames.lib.scene.SceneManager;
import com.valvolia.utils.TimerManager;

/**
 * The buy dialog has slid away after a purchase: it closes. The in-game buy-more dialog (type 3)
 * gives the clock back in time mode; type 0 got it back with the purchase.
 */
public class DialogBuyDone implements Runnable {
	private final GameController controller;

	public DialogBuyDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("dialog");
		if ((GameController.dialogType == 3) && (!LevelState.movesMode)) {
			TimerManager.resume(GameView.clockTimer);
		}
	}
}
