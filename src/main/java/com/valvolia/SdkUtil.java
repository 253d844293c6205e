package com.valvolia;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.rankserver.RankServer;
import com.valvolia.ad.IAdListener;
import com.valvolia.ad.PopupAd;
import com.valvolia.config.AppConfig;
import com.valvolia.more.MoreGameWeb;
import com.valvolia.rank.RankUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Static helpers behind the facade: config, locale and device, rank server and popup ads.
 * Everything that needs the activity needs init first.
 */
public final class SdkUtil {
	private static Activity activity;
	private static final RankServer rankServer = new RankServer();

	private SdkUtil() {
	}

	/**
	 * Loads AppConfig from the asset raw/conf and starts the popup ads with the facade's
	 * properties, so _init must have loaded them first.
	 */
	public static void init(Activity context, IAdListener listener) {
		activity = context;
		AppConfig.loadConfig(context);
		PopupAd.getInstance().init(context, HualeFacade.Instance().properties, listener);
	}

	public static void release() {
		activity = null;
	}

	// Interned, because the facade compares the codes with ==.
	public static String getCountry2() {
		return Locale.getDefault().getCountry().intern();
	}

	public static String getLanguage2() {
		return Locale.getDefault().getLanguage().intern();
	}

	/**
	 * MD5 (hex) of the device's ANDROID_ID and build fingerprint: the same on every call on one
	 * device.
	 */
	public static String getDeviceHash() {
		String androidId = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest((androidId + "|" + Build.FINGERPRINT).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isFreeCoinEnabled() {
		return AppConfig.freecoinEnabled;
	}

	/*====[Rank]====================================================================================*/
	// all=true ranks every score, all=false only this week's. Answers come back at once.

	/** getHualeCommonRank: ranks rankFrom..rankTo (1-based, inclusive) of the tag's common board. */
	public static void loadRankListSimple(String plistName, int rankFrom, int rankTo, boolean all,
			RankUtil.IRankResultListener listener) {
		listener.onRankResult(true, rankServer.list(plistName, RankServer.COMMON, rankFrom - 1,
				rankTo - rankFrom + 1, all));
	}

	/** getHualeLevelRank: one page of the level's board, from the 0-based offset. */
	public static void loadRankList(String tag, int level, int offset, int pageSize, boolean all,
			RankUtil.IRankResultListener listener) {
		listener.onRankResult(true, rankServer.list(tag, level, offset, pageSize, all));
	}

	/** getHualeMyselfRank: the user's row on the tag's common board; fails when there is none. */
	public static void queryRankResult(String tagName, String userId, boolean all,
			RankUtil.IRankResultListener listener) {
		JSONObject row = rankServer.query(tagName, RankServer.COMMON, userId, all);
		listener.onRankResult(row != null, row);
	}

	/**
	 * setHualeCommonRank: submits under this device's user id (getDeviceHash), then answers the
	 * listener, if any, with the user's all-time row.
	 */
	public static void submitRankScoreSimple(String tag, String name, int value,
			RankUtil.IRankResultListener listener) {
		String userId = getDeviceHash();
		rankServer.submit(tag, RankServer.COMMON, userId, name, value);
		if (listener != null) {
			listener.onRankResult(true, rankServer.query(tag, RankServer.COMMON, userId, true));
		}
	}

	/** setHualeLevelRank. */
	public static void submitRankScore(String tag, String name, int level, int value) {
		rankServer.submit(tag, level, getDeviceHash(), name, value);
	}

	/** getHualeTagTitle. */
	public static String getRankName(String tag) {
		return rankServer.title(tag);
	}

	/** getHualeTags: tag -> title. */
	public static HashMap<String, String> getRankMap() {
		return rankServer.tags();
	}

	/** Milliseconds until the weekly board closes. */
	public static long getWeeklyRankLeftTime(String tag) {
		return rankServer.weeklyLeftMillis(tag);
	}

	/** The rank page (conf rank_url) in the in-app web view. */
	public static void showRankList() {
		MoreGameWeb.show(AppConfig.rankUrl);
	}

	/*====[Popup ads]===============================================================================*/

	/** The exit dialog, whose quit button ends the app. */
	public static void showExitAds() {
		PopupAd.getInstance().showOnActivity(activity, null);
	}

	/**
	 * The caller handles the exit, so the dialog keeps only its close
	 * button and reports to the listener.
	 */
	public static void showExitAds(IAdListener listener) {
		PopupAd.getInstance().showQuit(listener);
	}

	public static void showContinueAds() {
		PopupAd.getInstance().showContinue(null);
	}

	public static void showContinueAds(IAdListener listener) {
		PopupAd.getInstance().showContinue(listener);
	}
}
