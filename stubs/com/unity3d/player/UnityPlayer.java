/* Stand-in for Unity's player (outside code, not available here): there is no Unity scene, so a
 * message to a game object is printed and kept in `messages`, in the order it was sent. */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
	public static final List<String> messages = Collections
			.synchronizedList(new ArrayList<String>());

	public static void UnitySendMessage(String obj, String method, String msg) {
		System.out.println("UnitySendMessage " + obj + "." + method + "(" + msg
				+ ")");
		messages.add(obj + "." + method + "(" + msg + ")");
	}
}
