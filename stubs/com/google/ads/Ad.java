/* Stand-in for the AdMob SDK's ad type (outside code, not available here): the common type of a
 * banner view and an interstitial, handed back to AdListener. */
package com.google.ads;

public interface Ad {
}
