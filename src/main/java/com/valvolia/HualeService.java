package com.valvolia;

import android.app.Activity;

import com.gameservice.GameService;
import com.valvolia.achievement.AchievementListener;
import com.valvolia.achievement.HualeAchievement;
import com.valvolia.utils.UnityMassager;

import java.util.List;

/**
 * The game service (sign-in, achievements, leaderboards, cloud slots) for the facade.
 */
public class HualeService<T extends Activity> {
	final T activity;
	final GameService games;

	public HualeService(T activity) {
		this.activity = activity;
		this.games = new GameService(activity);
	}

	/** True while signed in. */
	public boolean isSignedIn() {
		return games.isSignedIn();
	}

	public void signIn() {
		games.signIn();
	}

	public void signOut() {
		games.signOut();
	}

	/** Adds numSteps to the achievement's steps. */
	public void incrementAchievement(String achievement, int numSteps) {
		games.incrementAchievement(achievement, numSteps);
	}

	/** Calls back at once with every achievement the service knows. */
	public void loadAchievements(AchievementListener callback) {
		List<GameService.Achievement> loaded = games.loadAchievements();
		HualeAchievement[] achievements = new HualeAchievement[loaded.size()];
		for (int i = 0; i < achievements.length; i++) {
			GameService.Achievement a = loaded.get(i);
			achievements[i] = new HualeAchievement(a.id, a.steps, a.unlocked, a.revealed);
		}
		callback.onAchievementsLoaded(achievements);
	}

	/**
	 * Sends "slot|data" to Unity as OnLoadFromCloudComplete, with empty data for a slot never saved.
	 */
	public void loadFromCloud(int slot) {
		String data = games.loadSlot(slot);
		UnityMassager.Send("OnLoadFromCloudComplete",
				HualeFacade4Unity.getParams(new Object[] { slot, data == null ? "" : data }));
	}

	public void revealAchievement(String achievementID) {
		games.revealAchievement(achievementID);
	}

	/** The data replaces what the slot held. */
	public void saveToCloud(int slot, String savedGameData) {
		games.saveSlot(slot, savedGameData);
	}

	public void showAchievements() {
		games.showAchievements();
	}

	public void showAllLeaderBoards() {
		games.showAllLeaderboards();
	}

	/** Shows the one leaderboard with that id. */
	public void showLeaderBoards(String leaderBoardID) {
		games.showLeaderboard(leaderBoardID);
	}

	/** The leaderboard keeps the best score. */
	public void submitScore(String leaderboard, long score) {
		games.submitScore(leaderboard, score);
	}

	/** Unlocking also reveals it. */
	public void unlockAchievement(String achievement) {
		games.unlockAchievement(achievement);
	}
}
