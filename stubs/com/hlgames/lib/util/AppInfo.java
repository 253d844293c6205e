/* Stand-in for the game engine's app info (outside code, not available here): the package name,
 * set by HualeActivity. */
package com.hlgames.lib.util;

public class AppInfo {
	public static String packageName;
}
