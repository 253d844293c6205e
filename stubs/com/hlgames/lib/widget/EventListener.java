/* Stand-in for the game engine's widget event listener (outside code, not available here).
 * Event 4 is the back key. */
package com.hlgames.lib.widget;

public interface EventListener {
	void onEvent(Widget source, int event, Object data);
}
