package com.alterex.MatchHero.ui;

import com.hlgames.lib.widget.EventListener;
import com.hlgames.lib.widget.Widget;

/**
 * The back key (event 4) in a level pauses it, as command 34 does.
 */
public class GameViewListener implements EventListener {
	private final GameController controller;

	public GameViewListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent(Widget source, int event, Object data) {
		if (event == 4) {
			controller.dispatchCommand((byte) 34);
		}
	}
}
