/* Stand-in for the game engine's view handler (outside code, not available here): the game
 * builds its views and answers the commands of their buttons through it. */
package com.hlgames.lib.widget;

public abstract class ViewHandler {
	public Widget currentView;

	public abstract Widget createView(Widget parent, String name);

	public abstract void onViewCreated(Widget view);

	protected abstract boolean onCommand(byte command);

	public boolean dispatchCommand(byte command) {
		return onCommand(command);
	}
}
