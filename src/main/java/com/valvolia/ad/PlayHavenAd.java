/*
 * Requests PlayHaven content for one placement. init sets the secret and token, builds the request
 * with a PlayHavenListener and preloads it. show sends the request only when enabled and asked to
 * show; hiding does nothing.
 */
package com.valvolia.ad;

import android.app.Activity;

import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import java.util.Properties;

public class PlayHavenAd extends BaseAd {
	PHPublisherContentRequest request;

	@Override
	public void init(Activity activity, Properties properties,
			IAdListener listener) {
		super.init(activity, properties, listener);

		// These are static fields, so the credentials apply to every PlayHaven request in the
		// process.
		PHConfig.secret = properties.getProperty("playhaven_secret");
		PHConfig.token = properties.getProperty("playhaven_token");

		this.request = new PHPublisherContentRequest(activity,
				properties.getProperty("playhaven_placement"));
		this.request.setOnContentListener(new PlayHavenListener(this, activity,
				listener));
		this.request.preload();
	}

	@Override
	public void show(boolean showAd, IAdListener listener) {
		super.show(showAd, listener);

		if (this.enabled && showAd)
			this.request.send();
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}

}
