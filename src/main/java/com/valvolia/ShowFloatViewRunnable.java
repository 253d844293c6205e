/*
 * Runnable that passes one flag to the facade's showFloatView.
 */
package com.valvolia;

class ShowFloatViewRunnable implements Runnable {
	
	/**
	 * Filled from the isShowSns argument of HualeFacade4Unity.ShowFloatView.
	 */
	private final boolean isShowRank;
	
	ShowFloatViewRunnable(boolean isShowRank) {
		this.isShowRank = isShowRank;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showFloatView(isShowRank);
	}

}
