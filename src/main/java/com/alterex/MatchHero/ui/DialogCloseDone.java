package com.alterex.MatchHero.ui;

import com.alterex.MatchHero.core.LevelState;
import com.alterex.MatchHero.view.GameView;
import com.hlgames.lib.scene.SceneManager;
import com.valvolia.utils.TimerManager;

/**
 * The buy dialog has slid away unbought: it closes, and an in-game dialog gives the clock back
 * in time mode.
 */
public class DialogCloseDone implements Runnable {
	private final GameController controller;

	public DialogCloseDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("dialog");
		if (((GameController.dialogType == 0) || (GameController.dialogType == 3)) && (!LevelState.movesMode)) {
			TimerManager.resume(GameView.clockTimer);
		}
	}
}
