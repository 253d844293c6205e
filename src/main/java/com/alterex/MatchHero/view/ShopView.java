/*
 * Declares a widget subclass that adds no state or behaviour beyond what its parent constructor
 * sets up.
 */
package com.alterex.MatchHero.view;

import com.hlgames.lib.widget.Widget;

/**
 * The shop view.
 */
public class ShopView extends Widget {
	public ShopView(Widget parent) {
		super(parent);
	}
}
