/* Stand-in for the game engine's link settings (outside code, not available here): the market
 * link of a package. */
package com.hlgames.lib;

public class LinkConfig {
	public static String urlFormat = "market://details?id=%s";
}
