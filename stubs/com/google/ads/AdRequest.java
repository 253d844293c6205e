/* Stand-in for the AdMob SDK's ad request (outside code, not available here): a plain request
 * with no options; ErrorCode is the type a failed load reports. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
