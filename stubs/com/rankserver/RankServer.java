/* Stand-in for the rank server (outside code, not available here): plain and in memory. Boards are
 * named by tag, plus the level for level ranks; every submission is kept, and each answer is worked
 * out from them: a user's best value counts, higher first, the earlier one first on a tie. A weekly
 * answer counts only this week's submissions; weeks start on the locale's first day of the week. */
package com.rankserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankServer {
	/** The level of a tag's common board, the one without levels. */
	public static final int COMMON = -1;

	static class Entry {
		final String userId;
		final String name;
		final int level;
		final int value;
		final long time;

		Entry(String userId, String name, int level, int value, long time) {
			this.userId = userId;
			this.name = name;
			this.level = level;
			this.value = value;
			this.time = time;
		}
	}

	final Map<String, List<Entry>> boards = new HashMap<String, List<Entry>>();
	final Map<String, String> titles = new LinkedHashMap<String, String>();

	private static String board(String tag, int level) {
		return level == COMMON ? tag : tag + "#" + level;
	}

	/** A tag is known from its first submission; its title is the tag itself. */
	public synchronized void submit(String tag, int level, String userId, String name, int value) {
		String key = board(tag, level);
		List<Entry> entries = boards.get(key);
		if (entries == null) {
			entries = new ArrayList<Entry>();
			boards.put(key, entries);
		}
		entries.add(new Entry(userId, name, level, value, System.currentTimeMillis()));
		if (!titles.containsKey(tag)) {
			titles.put(tag, tag);
		}
	}

	// Best entry of each user, in rank order; all=false keeps only this week's submissions.
	private List<Entry> ranking(String tag, int level, boolean all) {
		List<Entry> entries = boards.get(board(tag, level));
		Map<String, Entry> best = new LinkedHashMap<String, Entry>();
		if (entries != null) {
			long weekStart = weekStart();
			for (Entry e : entries) {
				if (!all && e.time < weekStart) {
					continue;
				}
				Entry b = best.get(e.userId);
				if (b == null || e.value > b.value) {
					best.put(e.userId, e);
				}
			}
		}
		List<Entry> ranked = new ArrayList<Entry>(best.values());
		Collections.sort(ranked, new Comparator<Entry>() {
			@Override
			public int compare(Entry a, Entry b) {
				if (a.value != b.value) {
					return a.value > b.value ? -1 : 1;
				}
				return a.time < b.time ? -1 : (a.time > b.time ? 1 : 0);
			}
		});
		return ranked;
	}

	private static JSONObject row(int rank, Entry e) {
		JSONObject row = new JSONObject();
		try {
			row.put("rank", rank);
			row.put("userId", e.userId);
			row.put("name", e.name);
			row.put("level", e.level);
			row.put("value", e.value);
		} catch (JSONException ex) {
			throw new IllegalStateException(ex);
		}
		return row;
	}

	/** Rows from the 0-based position offset, at most count of them. */
	public synchronized JSONArray list(String tag, int level, int offset, int count, boolean all) {
		List<Entry> ranked = ranking(tag, level, all);
		JSONArray rows = new JSONArray();
		int from = Math.max(offset, 0);
		int to = Math.min(from + Math.max(count, 0), ranked.size());
		for (int i = from; i < to; i++) {
			rows.put(row(i + 1, ranked.get(i)));
		}
		return rows;
	}

	/** The user's row, or null when the user has no score there. */
	public synchronized JSONObject query(String tag, int level, String userId, boolean all) {
		List<Entry> ranked = ranking(tag, level, all);
		for (int i = 0; i < ranked.size(); i++) {
			if (ranked.get(i).userId.equals(userId)) {
				return row(i + 1, ranked.get(i));
			}
		}
		return null;
	}

	public synchronized String title(String tag) {
		return titles.get(tag);
	}

	/** tag -> title of every known tag. */
	public synchronized HashMap<String, String> tags() {
		return new HashMap<String, String>(titles);
	}

	private static long weekStart() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		while (c.get(Calendar.DAY_OF_WEEK) != c.getFirstDayOfWeek()) {
			c.add(Calendar.DAY_OF_MONTH, -1);
		}
		return c.getTimeInMillis();
	}

	/** Milliseconds until this week's boards close (every tag shares the week). */
	public long weeklyLeftMillis(String tag) {
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(weekStart());
		end.add(Calendar.DAY_OF_MONTH, 7);
		return end.getTimeInMillis() - System.currentTimeMillis();
	}
}
