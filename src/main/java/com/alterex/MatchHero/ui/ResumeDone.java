package com.alterex.MatchHero.ui;

import com.alterex.MatchHero.view.GameView;
import com.hlgames.lib.scene.SceneManager;

/**
 * The revive buttons have slid away: the revive view closes and play goes on with the extra
 * moves or time.
 */
public class ResumeDone implements Runnable {
	private final GameController controller;

	public ResumeDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("resuscitation");
		GameView.revive();
	}
}
