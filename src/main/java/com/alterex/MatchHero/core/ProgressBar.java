package com.alterex.MatchHero.core;

import com.hlgames.lib.widget.Widget;

/**
 * The score bar of the game view.
 */
public class ProgressBar extends Widget {
	public ProgressBar(Widget parent) {
		super(parent);
	}
}
