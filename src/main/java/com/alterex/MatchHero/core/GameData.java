package com.alterex.MatchHero.core;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.alterex.MatchHero.ui.GameController;
import com.hlgames.lib.HualeActivity;
import com.hlgames.lib.util.Storage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * Coins, the profile's items and stages, prizes and the level table (assets raw/levels, see its
 * head for the format). Stars and scores live in GameController's per-world arrays; a stage's
 * stars are the entry of its level there.
 */
public class GameData {
	/** Keys: three open a stage from the unlock view. */
	public static final int KEY = 1002;
	/** Unlimited lives: a count of 999 means owned. */
	public static final int UNLIMITED_LIVES = 2301;
	/** A pack of three knocking and three brush tools. */
	public static final int TOOL_PACK = 3300;
	/** Booster slot value (LevelConfig.itemSlots) -> the item id that the profile counts. */
	public static SparseIntArray slotItemIds = new SparseIntArray();
	/** Stage id -> { star1, star2, star3, moves, time, type, slot1, slot2, slot3 }. */
	private static SparseArray<int[]> levels = null;
	/** World -> its number of levels. */
	private static int[] worldSizes = new int[4];

	static {
		for (int slot = 1; slot <= 9; ++slot) {
			slotItemIds.put(slot, 2100 + slot);
		}
	}

	public static int getCoins() {
		return Storage.getInt("coin");
	}

	public static void setCoins(int coins) {
		Storage.put("coin", coins);
		Storage.commit();
	}

	public static void saveProfile(Profile profile) {
		Storage.put("pit", profile.getItems());
		Storage.put("plv", profile.getLevel());
		Storage.commit();
	}

	public static void loadItems() {
		Profile.reload();
	}

	/**
	 * Reads the level table once, and the stored stars, scores, star totals, unlocked worlds and
	 * current world back into GameController.
	 */
	public static void loadLevels() {
		if (levels == null) {
			readTable();
		}
		GameController.stars1 = stored("star1", GameController.stars1);
		GameController.stars2 = stored("star2", GameController.stars2);
		GameController.stars3 = stored("star3", GameController.stars3);
		GameController.bestScores1 = stored("bs1", GameController.bestScores1);
		GameController.bestScores2 = stored("bs2", GameController.bestScores2);
		GameController.bestScores3 = stored("bs3", GameController.bestScores3);
		GameController.scores1 = stored("score1", GameController.scores1);
		GameController.scores2 = stored("score2", GameController.scores2);
		GameController.scores3 = stored("score3", GameController.scores3);
		GameController.starTotal1 = Storage.getInt("gas1");
		GameController.starTotal2 = Storage.getInt("gas2");
		GameController.starTotal3 = Storage.getInt("gas3");
		GameController.world2Unlocked = Storage.getInt("w2l");
		GameController.world3Unlocked = Storage.getInt("w3l");
		GameController.worldMode = Storage.getInt("cw");
	}

	private static int[] stored(String key, int[] current) {
		return Storage.hasObject(key) ? (int[]) Storage.getObject(key) : current;
	}

	private static void readTable() {
		levels = new SparseArray<int[]>();
		worldSizes = new int[4];
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					HualeActivity.current.getAssets().open("raw/levels"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if ((line.length() == 0) || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split("\\s+");
				int world = Integer.parseInt(parts[0]);
				int level = Integer.parseInt(parts[1]);
				int[] row = new int[parts.length - 2];
				for (int i = 0; i < row.length; ++i) {
					row[i] = Integer.parseInt(parts[i + 2]);
				}
				levels.put(world * 100 + level, row);
				if (level > worldSizes[world]) {
					worldSizes[world] = level;
				}
			}
			reader.close();
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The table row of a level: { star1, star2, star3, moves, time, type, slot1, slot2, slot3 }.
	 */
	public static int[] getLevel(int world, int level) {
		if (levels == null) {
			readTable();
		}
		return levels.get(world * 100 + level);
	}

	/**
	 * True for the last level of its world.
	 */
	public static boolean isWorldEnd(Stage stage) {
		if (levels == null) {
			readTable();
		}
		return stage.getId() % 100 >= worldSizes[stage.getWorld()];
	}

	/**
	 * The stage after this one: the next level, or the first level of the next world.
	 */
	public static int nextStage(int stageId) {
		if (isWorldEnd(new Stage(stageId))) {
			return (stageId / 100 + 1) * 100 + 1;
		}
		return stageId + 1;
	}

	private static int[] starsOf(int world) {
		if (world == 1) {
			return GameController.stars1;
		} else if (world == 2) {
			return GameController.stars2;
		}
		return GameController.stars3;
	}

	public static int getStars(int stageId) {
		return starsOf(stageId / 100)[stageId % 100 - 1];
	}

	/**
	 * Stores the stage's stars with its world's array; -2 marks a stage opened with keys.
	 */
	public static void setStars(int stageId, int stars) {
		int world = stageId / 100;
		starsOf(world)[stageId % 100 - 1] = stars;
		Storage.put("star" + world, starsOf(world));
		Storage.commit();
	}

	/**
	 * Opens the stage (after a win, the next one; with keys, the locked one); opening the first
	 * stage of a world unlocks that world.
	 */
	public static void completeStage(int stageId) {
		Profile profile = Profile.get();
		if (stageId > profile.getLevel()) {
			profile.setLevel(stageId);
			saveProfile(profile);
		}
		if (stageId % 100 == 1) {
			GameController.unlockWorld(stageId / 100 - 1);
		}
	}

	public static int getBestScore(int stageId) {
		int world = stageId / 100;
		int[] best = world == 1 ? GameController.bestScores1 : world == 2 ? GameController.bestScores2 : GameController.bestScores3;
		return best[stageId % 100 - 1];
	}

	/**
	 * A booster bought from the stage view: its profile count gets the 3 that addItem gave.
	 */
	public static void onStageItemBought(int slot) {
		Map<Integer, Integer> items = Profile.get().getItems();
		int item = slotItemIds.get(slot);
		items.put(item, items.get(item) + 3);
		saveProfile(Profile.get());
	}

	/**
	 * Frame of the prize sheet: 0 unlimited lives, 1 the tool pack.
	 */
	public static int getPrizeFrame(int prizeId) {
		return prizeId == TOOL_PACK ? 1 : 0;
	}

	/**
	 * Unlimited lives set the count to 999 and the lives too; the tool pack gives three knocking
	 * and three brush; any other item counts one more.
	 */
	public static void deliverItem(int itemId) {
		Map<Integer, Integer> items = Profile.get().getItems();
		if (itemId == UNLIMITED_LIVES) {
			items.put(itemId, 999);
			GameController.lives = 999;
			Storage.put("gl", 999);
		} else if (itemId == TOOL_PACK) {
			grantTools(3);
		} else {
			Integer count = items.get(itemId);
			items.put(itemId, count == null ? 1 : count + 1);
		}
		saveProfile(Profile.get());
	}

	/**
	 * The success view's prize, claimed for free.
	 */
	public static void claimPrize(int prizeId) {
		deliverItem(prizeId);
	}

	private static int today() {
		return (int) (System.currentTimeMillis() / 86400000L);
	}

	/**
	 * The map reward, 100 coins, can be claimed once a day.
	 */
	public static boolean isMapRewardReady() {
		return Storage.getInt("mr") != today();
	}

	public static void claimMapReward() {
		Storage.put("mr", today());
		setCoins(getCoins() + 100);
	}

	/**
	 * The daily package, one knocking and one brush, can be claimed once a day.
	 */
	public static void claimDailyGift() {
		if (Storage.getInt("dg") != today()) {
			Storage.put("dg", today());
			grantTools(1);
		}
	}

	/**
	 * Adds count knocking (item 7) and brush (item 8) tools.
	 */
	public static void grantTools(int count) {
		GameController.initItems();
		GameController.itemCounts[7] += count;
		GameController.itemCounts[8] += count;
		GameController.saveItemCounts();
	}
}
