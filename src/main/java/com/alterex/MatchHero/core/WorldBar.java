package com.alterex.MatchHero.core;

import com.hlgames.lib.widget.Widget;

/**
 * The map's bar of worlds.
 */
public class WorldBar extends Widget {
	public WorldBar(Widget parent) {
		super(parent);
	}
}
