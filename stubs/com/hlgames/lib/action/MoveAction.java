/* Stand-in for the game engine's move action (outside code, not available here): the widget is
 * put at the end point at once. */
package com.hlgames.lib.action;

import com.hlgames.lib.widget.Widget;

public class MoveAction extends Action {
	public static Action moveTo(Widget widget, float x, float y, float seconds) {
		widget.setPosition(x, y);
		return new MoveAction();
	}
}
