/* Stand-in for the PlayHaven SDK's publisher content request (outside code, not available here):
 * a content request for one placement; the loading and showing is in PHContentRequest. */
package com.playhaven.src.publishersdk.content;

import android.app.Activity;

import v2.com.playhaven.requests.content.PHContentRequest;

public class PHPublisherContentRequest extends PHContentRequest {
	public PHPublisherContentRequest(Activity activity, String placement) {
		super(activity, placement);
	}
}
