/*
 * Turns loaded achievements into a JSON array string for the Unity side.
 */
package com.valvolia.utils;

import com.valvolia.achievement.HualeAchievement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

	private JSONHelper() {
	}

	/**
	 * One object per achievement, e.g.
	 * [{"id":"a1","steps":2,"unlocked":false,"revealed":true}].
	 */
	public static String toJSON(HualeAchievement[] achievements) {
		JSONArray array = new JSONArray();
		// A JSONException ends the loop and is only printed, so the returned string holds just the
		// achievements added before it; an empty array gives "[]".
		try {
			for (int i = 0; i < achievements.length; i++) {
				JSONObject item = new JSONObject();
				item.put("id", achievements[i].id);
				item.put("steps", achievements[i].steps);
				item.put("unlocked", achievements[i].unlocked);
				item.put("revealed", achievements[i].revealed);
				array.put(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}
}
