package com.alterex.MatchHero.ui;

import com.alterex.MatchHero.core.GameData;
import com.hlgames.lib.scene.SceneManager;

/**
 * The daily package has slid away: its gift is granted (once a day) and it closes.
 */
public class DailyClaimDone implements Runnable {
	private final GameController controller;

	public DailyClaimDone(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		GameData.claimDailyGift();
		SceneManager.close("dailypackage");
	}
}
