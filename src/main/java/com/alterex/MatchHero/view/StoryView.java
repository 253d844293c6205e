package com.alterex.MatchHero.view;

import com.hlgames.lib.widget.Widget;

/**
 * The story shown before the first level (scene guochang).
 */
public class StoryView extends Widget {
	public StoryView(Widget parent) {
		super(parent);
	}
}
