/*
 * Turns PlayHaven content events into IAdListener calls: displayed content becomes onAdShow,
 * dismissal becomes onAdHide, and display failure or no content becomes onAdFailed. The listener
 * is fixed at construction, not read from the provider.
 */
package com.valvolia.ad;

import android.app.Activity;

import v2.com.playhaven.listeners.PHContentRequestListener;
import v2.com.playhaven.model.PHContent;
import v2.com.playhaven.model.PHError;
import v2.com.playhaven.requests.content.PHContentRequest;

class PlayHavenListener implements PHContentRequestListener {
	final PlayHavenAd provider;
	final Activity activity;
	final IAdListener listener;

	PlayHavenListener(PlayHavenAd provider, Activity activity,
			IAdListener listener) {
		this.provider = provider;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onDismissedContent(PHContentRequest request,
			PHContentRequest.PHDismissType type) {
		if (this.listener != null)
			this.listener.onAdHide(request, type);
	}

	@Override
	public void onDisplayedContent(PHContentRequest request,
			PHContent content) {
		if (this.listener != null)
			this.listener.onAdShow(request, content);
	}

	@Override
	public void onFailedToDisplayContent(PHContentRequest request,
			PHError error) {
		if (this.listener != null)
			this.listener.onAdFailed(error);
	}

	@Override
	public void onNoContent(PHContentRequest request) {
		// A NoContentRunnable is posted to the UI thread before the listener hears of the failure.
		this.activity.runOnUiThread(new NoContentRunnable(this));
		if (this.listener != null)
			this.listener.onAdFailed(request);
	}

	@Override
	public void onReceivedContent(PHContentRequest request,
			PHContent content) {
		// show(true) sends the request again and, through BaseAd, replaces the provider's stored
		// listener with null.
		this.provider.ready = true;
		if (this.provider.enabled)
			this.provider.show(true);
	}

	@Override
	public void onSentContentRequest(PHContentRequest request) {
	}

	@Override
	public void onWillDisplayContent(PHContentRequest request,
			PHContent content) {
	}

}
