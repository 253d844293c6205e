package com.valvolia.ad;

/**
 * Ad events. Each provider passes what it has: nothing, the ad, an error code, a view, a button
 * index, or a request with its content.
 */
public interface IAdListener {
	public abstract void onAdShow(Object... args);

	public abstract void onAdHide(Object... args);

	public abstract void onAdFailed(Object... args);

	public abstract void onAdClick(Object... args);
}
