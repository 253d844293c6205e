package com.valvolia.utils;

import com.unity3d.player.UnityPlayer;

/**
 * Sends a message to the Unity game object that hosts the SDK's C# side.
 */
public class UnityMassager {
	/**
	 * Name of the receiving Unity game object, the same as the Java facade it talks to.
	 */
	static final String OBJECT_NAME = "HualeFacade4Unity";

	private UnityMassager() {
	}

	public static void Send(String method, String message) {
		UnityPlayer.UnitySendMessage(OBJECT_NAME, method, message);
	}
}
