/*
 * Calls showHualeStartAds on HualeFacade4Unity's static facade, read when run rather than when
 * built.
 */
package com.valvolia;

class ShowStartAdsTask implements Runnable {
	ShowStartAdsTask() {
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showHualeStartAds();
	}
}
