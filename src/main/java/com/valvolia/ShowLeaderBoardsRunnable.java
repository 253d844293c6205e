/*
 * Runnable that asks the facade to show the leaderboard with the stored id.
 */
package com.valvolia;

class ShowLeaderBoardsRunnable implements Runnable {
	private final String leaderBoardId;

	ShowLeaderBoardsRunnable(String leaderBoardId) {
		this.leaderBoardId = leaderBoardId;
	}
	
	@Override
	public void run() {
		HualeFacade4Unity.facade.showLeaderBoards(leaderBoardId);
	}
}
