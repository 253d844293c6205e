package com.valvolia;

/**
 * The flag is captured when built and forwarded unchanged at run time.
 */
class ShowMoreGameFlagTask implements Runnable {
	private final boolean isMoreGameShow;

	ShowMoreGameFlagTask(boolean isMoreGameShow) {
		this.isMoreGameShow = isMoreGameShow;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showMoreGame(isMoreGameShow);
	}
}
