/* Stand-in for the game engine's fade action (outside code, not available here): the widget gets
 * the end alpha at once. */
package com.hlgames.lib.action;

import com.hlgames.lib.widget.Widget;

public class FadeAction extends Action {
	public static Action fadeTo(Widget widget, float alpha, float seconds) {
		widget.setAlpha(alpha);
		return new FadeAction();
	}
}
