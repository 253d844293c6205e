/* Stand-in for the game service client (sign-in, achievements, leaderboards, cloud slots; outside
 * code, not available here): plain and in memory. The "show" calls open no screen: they print what
 * would be shown and keep it in `shown`. */
package com.gameservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameService {

	/** One achievement as the service keeps it. */
	public static class Achievement {
		public final String id;
		public int steps;
		public boolean unlocked;
		public boolean revealed;

		Achievement(String id) {
			this.id = id;
		}

		@Override
		public String toString() {
			return id + "(steps=" + steps + ", unlocked=" + unlocked + ", revealed=" + revealed + ")";
		}
	}

	final Context context;
	boolean signedIn;
	final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();
	final Map<String, Long> leaderboards = new LinkedHashMap<String, Long>();
	final Map<Integer, String> slots = new LinkedHashMap<Integer, String>();
	/** What the show calls would have put on screen, one line each. */
	public final List<String> shown = new ArrayList<String>();

	public GameService(Context context) {
		this.context = context;
	}

	public void signIn() {
		signedIn = true;
	}

	public void signOut() {
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	// An achievement is known from the first call that names it.
	private Achievement achievement(String id) {
		Achievement a = achievements.get(id);
		if (a == null) {
			a = new Achievement(id);
			achievements.put(id, a);
		}
		return a;
	}

	public void unlockAchievement(String id) {
		Achievement a = achievement(id);
		a.unlocked = true;
		a.revealed = true;
	}

	public void revealAchievement(String id) {
		achievement(id).revealed = true;
	}

	public void incrementAchievement(String id, int steps) {
		achievement(id).steps += steps;
	}

	public List<Achievement> loadAchievements() {
		return new ArrayList<Achievement>(achievements.values());
	}

	/** Keeps the best (highest) score of each leaderboard. */
	public void submitScore(String leaderboardId, long score) {
		Long best = leaderboards.get(leaderboardId);
		if (best == null || score > best) {
			leaderboards.put(leaderboardId, score);
		}
	}

	public void saveSlot(int slot, String data) {
		slots.put(slot, data);
	}

	public String loadSlot(int slot) {
		return slots.get(slot);
	}

	private void show(String screen) {
		System.out.println("GameService shows " + screen);
		shown.add(screen);
	}

	public void showAchievements() {
		show("achievements " + achievements.values());
	}

	public void showLeaderboard(String leaderboardId) {
		show("leaderboard " + leaderboardId + " best=" + leaderboards.get(leaderboardId));
	}

	public void showAllLeaderboards() {
		show("leaderboards " + leaderboards);
	}
}
