/* Stand-in for the PlayHaven SDK's configuration (outside code, not available here): the
 * process-wide publisher credentials the app sets before making requests. */
package com.playhaven.src.common;

public class PHConfig {
	public static String secret;
	public static String token;
}
