package com.alterex.MatchHero.ui;

import com.hlgames.lib.scene.SceneManager;

/**
 * The coin offer has slid away after the purchase started: it closes. The coins come with the
 * payment callback.
 */
public class MoneyBuyDone implements Runnable {
	private final GameController controller;

	public MoneyBuyDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		SceneManager.close("dialog_money");
	}
}
