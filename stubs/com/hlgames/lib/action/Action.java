/* Stand-in for the game engine's widget action (outside code, not available here): the factory
 * has already set the end value, so the action is done and its callback only waits for the main
 * looper. */
package com.hlgames.lib.action;

import android.os.Handler;
import android.os.Looper;

public class Action {
	public Action setOnComplete(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
		return this;
	}
}
