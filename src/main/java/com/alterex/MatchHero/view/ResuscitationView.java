package com.alterex.MatchHero.view;

import com.hlgames.lib.widget.Widget;

/**
 * The revive view over the game; GameController takes its buttons.
 */
public class ResuscitationView extends Widget {
	public ResuscitationView(Widget parent) {
		super(parent);
	}
}
