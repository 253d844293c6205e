package com.alterex.MatchHero.ui;

import com.alterex.MatchHero.view.GameView;

/**
 * The guide panel has flown out: the guide goes on from step.
 */
public class GuideMoveDone implements Runnable {
	private final int step;

	public GuideMoveDone(int step) {
		this.step = step;
	}

	@Override
	public void run() {
		GameView.showGuide(step);
	}
}
