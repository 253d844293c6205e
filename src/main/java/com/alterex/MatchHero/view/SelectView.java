package com.alterex.MatchHero.view;

import com.hlgames.lib.widget.Widget;

/**
 * The level choice view.
 */
public class SelectView extends Widget {
	public SelectView(Widget parent) {
		super(parent);
	}
}
