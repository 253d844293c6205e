package com.alterex.MatchHero.ui;

import com.hlgames.lib.scene.SceneManager;

/**
 * The coin offer has slid away: it closes.
 */
public class MoneyCloseDone implements Runnable {
	private final GameController controller;

	public MoneyCloseDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("dialog_money");
	}
}
