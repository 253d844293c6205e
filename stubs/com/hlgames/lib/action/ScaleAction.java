/* Stand-in for the game engine's scale action (outside code, not available here): the widget gets
 * the end scale at once. */
package com.hlgames.lib.action;

import com.hlgames.lib.widget.Widget;

public class ScaleAction extends Action {
	public static Action scaleTo(Widget widget, float scaleX, float scaleY, float seconds) {
		widget.setScale(scaleX, scaleY);
		return new ScaleAction();
	}
}
