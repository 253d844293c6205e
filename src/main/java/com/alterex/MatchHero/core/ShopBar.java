package com.alterex.MatchHero.core;

import com.hlgames.lib.widget.Widget;

/**
 * The shop's bar of items.
 */
public class ShopBar extends Widget {
	public ShopBar(Widget parent) {
		super(parent);
	}
}
