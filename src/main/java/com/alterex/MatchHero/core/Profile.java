package com.alterex.MatchHero.core;

import com.hlgames.lib.util.Storage;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's item counts (item id -> count) and level, the highest stage id opened so far. A new
 * player starts at stage 101 with none of any item. GameData.saveProfile stores both.
 */
public class Profile {
	private static Profile profile = null;
	private HashMap<Integer, Integer> items;
	private int level;

	public static Profile get() {
		if (profile == null) {
			reload();
		}
		return profile;
	}

	/**
	 * Reads the profile back from storage ("pit" items, "plv" level). Every item id that the game
	 * reads is put in with 0 when missing, so no count is ever null.
	 */
	@SuppressWarnings("unchecked")
	public static void reload() {
		profile = new Profile();
		if (Storage.hasObject("pit")) {
			profile.items = (HashMap<Integer, Integer>) Storage.getObject("pit");
		} else {
			profile.items = new HashMap<Integer, Integer>();
		}
		profile.level = Storage.hasInt("plv") ? Storage.getInt("plv") : 101;
		putMissing(GameData.KEY);
		putMissing(GameData.UNLIMITED_LIVES);
		for (int i = 0; i < GameData.slotItemIds.size(); ++i) {
			putMissing(GameData.slotItemIds.valueAt(i));
		}
	}

	private static void putMissing(int item) {
		if (!profile.items.containsKey(item)) {
			profile.items.put(item, 0);
		}
	}

	public Map<Integer, Integer> getItems() {
		return items;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
