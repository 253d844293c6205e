package com.alterex.MatchHero.ui;

import com.hlgames.lib.scene.SceneManager;

/**
 * The exit view has slid away: it closes.
 */
public class ExitCloseDone implements Runnable {
	private final GameController controller;

	public ExitCloseDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("exit");
	}
}
