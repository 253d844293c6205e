/* Stand-in for the game engine's asset table (outside code, not available here): a frame is
 * named by its sheet and index; no image is loaded. */
package com.hlgames.lib.widget;

public class Assets {
	public static Object get(String name, int index) {
		return name + "#" + index;
	}
}
