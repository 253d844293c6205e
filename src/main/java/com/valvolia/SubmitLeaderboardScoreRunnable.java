/*
 * Runnable that submits a long score to the leaderboard with the given String id.
 */
package com.valvolia;

class SubmitLeaderboardScoreRunnable implements Runnable {
	private final String leaderboardId;
	/**
	 * Long here, unlike the int score in SubmitScoreDynamicRunnable.
	 */
	private final long score;

	SubmitLeaderboardScoreRunnable(String leaderboardId, long score) {
		this.leaderboardId = leaderboardId;
		this.score = score;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.submitScore(leaderboardId, score);
	}
}
