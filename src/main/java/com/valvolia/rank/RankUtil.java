package com.valvolia.rank;

/**
 * Holds the callback type of the rank calls (HualeFacade's get/set rank methods).
 */
public final class RankUtil {
	private RankUtil() {
	}

	/**
	 * Gets the answer of one rank call: success is false when there is nothing to answer (e.g. the
	 * user has no score under the tag). result is a JSONArray of rows for a list, a JSONObject row
	 * for one user; each row holds rank, userId, name, level and value.
	 */
	public interface IRankResultListener {
		void onRankResult(boolean success, Object result);
	}
}
