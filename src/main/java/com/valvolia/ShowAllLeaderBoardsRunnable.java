/*
 * Runnable that asks the facade to show all leaderboards.
 */
package com.valvolia;

class ShowAllLeaderBoardsRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.showAllLeaderBoards();
	}
}
