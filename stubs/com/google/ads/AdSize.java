/* Stand-in for the AdMob SDK's ad sizes (outside code, not available here): BANNER is a 320x50 dp
 * slot, the size the placeholder banner takes. */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	// Size in dp.
	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
