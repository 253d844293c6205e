package com.valvolia;

import com.valvolia.ad.IAdListener;

/**
 * Shows or hides an ad on the UI thread. passsite 1 is the banner: pass is its position code and
 * autoclose says show (true) or hide (false). Any other passsite is an interstitial: pass picks the
 * provider (0 random, 2 AdMob, 3 Chartboost, 4 PlayHaven). Does nothing when the config left that
 * ad out.
 */
class ShowAdTask implements Runnable {
	private final HualeFacade facade;
	private final byte passsite;
	private final byte pass;
	private final boolean autoclose;
	private final IAdListener listener;

	/**
	 * Unity's ShowAd(type): type is the provider code as text, e.g. "3" shows a Chartboost
	 * interstitial.
	 */
	ShowAdTask(String type) {
		this(HualeFacade4Unity.facade, (byte) 0, Byte.parseByte(type), true, null);
	}

	ShowAdTask(HualeFacade facade, byte passsite, byte pass, boolean autoclose,
			IAdListener listener) {
		this.facade = facade;
		this.passsite = passsite;
		this.pass = pass;
		this.autoclose = autoclose;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (passsite == 1) {
			if (facade.banner != null) {
				facade.banner.setPosition(pass);
				facade.banner.show(autoclose, listener);
			}
		} else if (facade.interstitial != null) {
			facade.interstitial.selectProvider(pass);
			facade.interstitial.show(true, listener);
		}
	}
}
