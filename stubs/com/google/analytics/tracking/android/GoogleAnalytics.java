/* Stand-in for Google Analytics v2's entry point (outside code, not available here): one instance
 * per process, handing out one default Tracker. */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	final Context context;
	private Tracker defaultTracker;

	GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics(context);
		return instance;
	}

	public Tracker getDefaultTracker() {
		if (defaultTracker == null)
			defaultTracker = new Tracker();
		return defaultTracker;
	}
}
