package com.valvolia;

import android.app.Activity;

import com.gameservice.GameService;
import com.valvolia.achievement.AchievementListener;
import com.valvolia.achievement.HualeAchievement;
import com.valvolia.utils.UnityMassager;

import java.util.List;

/**
 * The game service (sign-in, achievements, leaderboards, cloud slots) for the facade. The member
 * names do not say the job: each does the job of the facade method that calls it, e.g. pause signs
 * in and setUserProperty saves a cloud slot.
 */
public class HualeService<T extends Activity> {
	final T activity;
	final GameService games;

	public HualeService(T activity) {
		this.activity = activity;
		this.games = new GameService(activity);
	}

	/** hasAuthorised: true while signed in. */
	public boolean isEnabled() {
		return games.isSignedIn();
	}

	/** signIn. */
	public void pause() {
		games.signIn();
	}

	/** signOut. */
	public void resume() {
		games.signOut();
	}

	/** incrementAchievement: adds numSteps to the achievement's steps. */
	public void setIntProperty(String achievement, int numSteps) {
		games.incrementAchievement(achievement, numSteps);
	}

	/** loadAchievements: calls back at once with every achievement the service knows. */
	public void setCallback(AchievementListener callback) {
		List<GameService.Achievement> loaded = games.loadAchievements();
		HualeAchievement[] achievements = new HualeAchievement[loaded.size()];
		for (int i = 0; i < achievements.length; i++) {
			GameService.Achievement a = loaded.get(i);
			achievements[i] = new HualeAchievement(a.id, a.steps, a.unlocked, a.revealed);
		}
		callback.onAchievementsLoaded(achievements);
	}

	/**
	 * loadFromCloud: sends "slot|data" to Unity as OnLoadFromCloudComplete, with empty data for a
	 * slot never saved.
	 */
	public void setRetryCount(int slot) {
		String data = games.loadSlot(slot);
		UnityMassager.Send("OnLoadFromCloudComplete",
				HualeFacade4Unity.getParams(new Object[] { slot, data == null ? "" : data }));
	}

	/** revealAchievement. */
	public void setTag(String achievementID) {
		games.revealAchievement(achievementID);
	}

	/** saveToCloud: the data replaces what the slot held. */
	public void setUserProperty(int slot, String savedGameData) {
		games.saveSlot(slot, savedGameData);
	}

	/** showAchievements. */
	public void stop() {
		games.showAchievements();
	}

	/** showAllLeaderBoards. */
	public void start() {
		games.showAllLeaderboards();
	}

	/** showLeaderBoards: the one leaderboard with that id. */
	public void setUserId(String leaderBoardID) {
		games.showLeaderboard(leaderBoardID);
	}

	/** submitScore: the leaderboard keeps the best score. */
	public void setLongProperty(String leaderboard, long score) {
		games.submitScore(leaderboard, score);
	}

	/** unlockAchievement: unlocking also reveals it. */
	public void trackScreen(String achievement) {
		games.unlockAchievement(achievement);
	}
}
