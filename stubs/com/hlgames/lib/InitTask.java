/* Stand-in for the game engine's start-up task (outside code, not available here): holds the
 * tween manager and the engine's feature flags. */
package com.hlgames.lib;

import aurelienribon.tweenengine.TweenManager;

public class InitTask {
	public static TweenManager tweenManager = new TweenManager();
	public static int flags;

	public static boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}
}
