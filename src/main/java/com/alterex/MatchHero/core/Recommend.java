/*
 * A Widget subclass that adds nothing, only passing its parent to Widget.
 */
package com.alterex.MatchHero.core;

import com.hlgames.lib.widget.Widget;

/**
 * The recommendation panel.
 */
public class Recommend extends Widget {
	public Recommend(Widget parent) {
		super(parent);
	}
}
