package com.alterex.MatchHero.view;

import com.hlgames.lib.widget.Widget;

/**
 * The lives info view; GameController shows the lives in it.
 */
public class BuyLifeView extends Widget {
	public BuyLifeView(Widget parent) {
		super(parent);
	}
}
