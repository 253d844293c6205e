package com.alterex.MatchHero.ui;

import com.hlgames.lib.widget.EventListener;
import com.hlgames.lib.widget.Widget;

/**
 * The back key (event 4) on the map goes back to the main view, as command 53 does.
 */
public class WorldViewListener implements EventListener {
	private final GameController controller;

	public WorldViewListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent(Widget source, int event, Object data) {
		if (event == 4) {
			controller.dispatchCommand((byte) 53);
		}
	}
}
