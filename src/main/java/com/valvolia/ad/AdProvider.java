/*
 * Contract for ad providers: init once with the activity, configuration properties and listener,
 * then call show to display or hide, with isReady telling whether an ad can be shown.
 */
package com.valvolia.ad;

import android.app.Activity;

import java.util.Properties;

public interface AdProvider {
	public abstract boolean isReady();

	public abstract void show(boolean showAd, IAdListener listener);

	public abstract void init(Activity activity, Properties properties,
			IAdListener listener);

}
