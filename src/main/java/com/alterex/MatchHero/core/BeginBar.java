package com.alterex.MatchHero.core;

import com.hlgames.lib.widget.Widget;

/**
 * The start bar of the stage view.
 */
public class BeginBar extends Widget {
	public BeginBar(Widget parent) {
		super(parent);
	}
}
