/*
 * A process-wide singleton that the game calls for payments, ads, rankings, achievements and cloud
 * saves, analytics, sharing and a "more games" page. Most methods forward to SdkUtil, the payment
 * adaptor, hualeService or the analytics tracker, guarded by a null check or an AppConfig flag.
 * init must run first. It stores the activity, loads the asset properties and the native library,
 * sets isrelease, and then runs SdkInitTask on the UI thread. Payment calls return fixed defaults
 * until both isrelease and paymentAdaptor are set. Billing, ad and free-coin work is handed to the
 * UI thread as task objects that receive this facade, and destroy clears the singleton so the next
 * Instance() call builds a new one.
 */
package com.valvolia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;
import com.valvolia.achievement.AchievementListener;
import com.valvolia.ad.AdMobBannerAd;
import com.valvolia.ad.IAd;
import com.valvolia.ad.IAdListener;
import com.valvolia.ad.InterstitialAdManager;
import com.valvolia.ad.TipsAd;
import com.valvolia.config.AppConfig;
import com.valvolia.fee.IPayment;
import com.valvolia.fee.IPaymentResult;
import com.valvolia.free.FreeCoinFeature;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.more.MoreGameWeb;
import com.valvolia.rank.RankUtil;
import com.valvolia.utils.CommonUtil;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class HualeFacade implements IAd {

	private static final String TAG = "HualeFacade";
	/**
	 * Declared volatile so the double-checked locking in Instance() cannot publish a reference to
	 * a half-constructed object to another thread.
	 */
	private static volatile HualeFacade _instance = null;
	public static boolean ENABLE_AD = true;

	private HualeFacade() {
	}

	/**
	 * The outer check skips locking once the instance exists. The inner check stops two threads
	 * that both saw null from creating two instances.
	 */
	public static HualeFacade Instance() {
		if (_instance == null) {
			synchronized (HualeFacade.class) {
				if (_instance == null) {
					_instance = new HualeFacade();
				}
			}
		}
		return _instance;
	}

	/**
	 * Does nothing until _init has stored an activity. When innerOpen is true the URL opens in the
	 * MoreGameWeb view; when it is false, CommonUtil.GoToUrl handles it.
	 */
	private void _showHualeMoreGame(boolean innerOpen) {
		if ( _context != null ) {
			String moreUrl = getMoreUrl();
			if ( innerOpen ) {
				MoreGameWeb.show(moreUrl);
			} else {
				CommonUtil.GoToUrl(moreUrl);
			}
		}
	}
	/**
	 * Set only by _init, which also copies the activity into CommonUtil and MoreGameWeb. Methods
	 * such as showAd and doBilling dereference it without a check, so init must come first.
	 */
	Activity _context;
	/**
	 * These package-private fields are not assigned anywhere in this class. hualeService and
	 * paymentAdaptor are null-checked at every use. interstitial and freeCoin are dereferenced
	 * directly, so they must be set before start/stop/pause/resume or any free-coin call runs with
	 * its flag on.
	 */
	HualeService hualeService;
	IPayment paymentAdaptor;
	AdMobBannerAd banner;
	InterstitialAdManager interstitial;
	FreeCoinFeature freeCoin;

	/**
	 * While this is null, every track* method returns without sending anything.
	 */
	Tracker _tracker = null;

	/**
	 * Stays false if only _init runs. It becomes true in init(Activity, IAdListener), and it gates
	 * every payment-adaptor call.
	 */
	boolean isrelease = false;
	Properties properties;
	
	private TipsAd tips;
	
	String paymentJson;
	JSONObject paymentInfo;

	/**
	 * The drawing cache is switched on just long enough to copy the root view. Bitmap.createBitmap
	 * makes that copy, so the returned bitmap does not depend on the cache after it is turned off
	 * again.
	 */
	private Bitmap capture() {
		View view = _context.getWindow().getDecorView().getRootView();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		return bitmap;
	}

	public void _init(Activity context, IAdListener notify) {
		_context = context;
		CommonUtil.context = context;
		MoreGameWeb.setContext(context);
		properties = new Properties();
		try {
		    // The properties load comes first in the shared try block, so a failed library load
		    // leaves them read; invokeNative loads the library again when it is first needed.
		    properties.load(_context.getAssets().open("raw/default.properties"));
		    NativeLibLoader.loadLibrary(context);		
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Runs even when the properties load or the library load threw, because the catch above
		// only prints the trace.
		SdkUtil.init(context, notify);
	}

	public Activity context() {
		return _context;
	}

	/**
	 * The interstitial manager is destroyed only when at least one of the four ad flags is on.
	 * Clearing _instance means a later Instance() call returns a fresh facade with every field
	 * unset.
	 */
	public void destroy() {
		 if ( AppConfig.startEnabled || AppConfig.pauseEnabled || AppConfig.exitEnabled || AppConfig.bannerEnabled) {
			 interstitial.destroy();
		 }
		HualeFacade._instance = null;
		SdkUtil.release();
	}

	/**
	 * Ignored until init has run and an adaptor exists. The purchase is handed to StartPaymentTask
	 * on the UI thread, so callers may use any thread.
	 */
	public void doBilling(int type) {
		if (isrelease && paymentAdaptor != null) {
			Log.w(TAG, "DoBilling : " + type);
			_context.runOnUiThread(new StartPaymentTask(this, type));
		}
	}

	@SuppressLint("DefaultLocale")
	public String getColorString(String value, String format) {
		// Returns value as given; format is not read.
		return value;
	}

	public JSONObject getConfObj() {
		return AppConfig.getConfig();
	}

	public String getCountryCode() {
		return SdkUtil.getCountry2();
	}

	public boolean getFreeCoinFlag() {
		return SdkUtil.isFreeCoinEnabled();
	}

	public String getHistoryBestScore() {
		return "";
	}

	public void getHualeCommonRank(String plistName, int rankFrom, int rankTo,
			boolean all, RankUtil.IRankResultListener listener) {
		SdkUtil.loadRankListSimple(plistName, rankFrom, rankTo, all, listener);
	}

	public void getHualeLevelRank(String tag, int level, int offset,
			int pageSize, boolean all, RankUtil.IRankResultListener listener) {
		SdkUtil.loadRankList(tag, level, offset, pageSize, all, listener);
	}

	public void getHualeMyselfRank(String tagName, String userId, boolean all,
			RankUtil.IRankResultListener listener) {
		SdkUtil.queryRankResult(tagName, userId, all, listener);
	}

	@SuppressWarnings("rawtypes")
	public HualeService getHualeService() {
		return hualeService;
	}

	public String getHualeTagTitle(String tag) {
		return SdkUtil.getRankName(tag);
	}

	@SuppressWarnings("rawtypes")
	public HashMap getHualeTags() {
		return SdkUtil.getRankMap();
	}

	public long getHualeWeeklyRankLeftTime(String tag) {
		return SdkUtil.getWeeklyRankLeftTime(tag);
	}

	public String getLangCode() {
		return SdkUtil.getLanguage2();
	}

	/**
	 * The language code is adjusted only for Chinese. For example, lang "zh" with country "HK"
	 * becomes "zh-TW", and with "CN" it becomes "zh-CN". The result has the form
	 * moreUrl?lang=zh-TW&uid=...&country=HK&platform=...&v=<millis>, and the values are
	 * concatenated without URL encoding.
	 */
	public String getMoreUrl() {
		String lang = SdkUtil.getLanguage2();
		String country = SdkUtil.getCountry2();
		// Chinese is split into simplified (CN) and traditional (any other country)
		if ("zh".equals(lang)) {
			if ("CN".equals(country)) {
				lang = lang + "-CN";
			} else {
				lang = lang + "-TW";
			}
		}
		// The uid comes from the native "getUid" call. Without an activity, the literal "test" is
		// used instead.
		String uid = _context == null ? "test" : (String) NativeLibLoader.invokeNative(_context, "getUid", new Class[0], new Object[0]);
		String platform = AppConfig.CONF_PLATFORM;
		String result = AppConfig.moreUrl + "?lang=" + lang + "&uid=" + uid
				+ "&country=" + country + "&platform=" + platform
				+ "&v=" + System.currentTimeMillis();
		return result;
	}

	public String getNickName() {
		return "";
	}

	public IPayment getPayment() {
		return paymentAdaptor;
	}
	
	/**
	 * Returns 0 until payments are ready. Otherwise it returns whatever type the adaptor reports.
	 */
	public int getPaymentType() {
		return isrelease && paymentAdaptor != null ? paymentAdaptor.getType() : 0;
	}

	@Override
	public String getProperty(String key) {
		// Logs the key and its value before returning it. A key missing from the properties logs
		// and returns null.
		Log.i(TAG, key + " = '" + properties.getProperty(key) + "'?");
		return properties.getProperty(key);
	}

	public String getUniqueIdentifier() {
		return SdkUtil.getDeviceHash();
	}

	public boolean hasAuthorised() {
		if (hualeService == null)
			return false;
		return hualeService.isSignedIn();
	}

	public void incrementAchievement(String achievement, int numSteps) {
		if (hualeService != null) {
			hualeService.incrementAchievement(achievement, numSteps);
		}
	}

	public void init(Activity context) {
		init(context, null);
	}

	/**
	 * _init runs before isrelease is set, so the activity and properties exist before any payment
	 * call can pass its guard. Activity.runOnUiThread runs SdkInitTask at once if called on the UI
	 * thread; otherwise it posts the task.
	 */
	public void init(Activity context, IAdListener notify) {
		_init(context, notify);
		isrelease = true;
		context.runOnUiThread(new SdkInitTask(this, context, notify));
	}

	public boolean isBillingPurchased(int type) {
		return isrelease && paymentAdaptor != null ? paymentAdaptor.isBillingPurchased(type) : false;
	}

	/**
	 * Until payments are ready this reports true, and isMusicOn does the same. isBillingPurchased
	 * and onQuit report false instead.
	 */
	public boolean isBillingSupported() {
		return isrelease && paymentAdaptor != null ? paymentAdaptor.isBillingSupported() : true;
	}

	public boolean isHasMoreGame() {
		return AppConfig.moreUrl != null && !AppConfig.moreUrl.isEmpty();
	}

	public boolean isMusicOn() {
		return isrelease && paymentAdaptor != null ? paymentAdaptor.isMusicOn() : true;
	}

	public void loadAchievements(AchievementListener callback) {
		if (hualeService != null) {
			hualeService.loadAchievements(callback);
		}
	}

	public void loadFromCloud(int slot) {
		if (hualeService != null) {
			hualeService.loadFromCloud(slot);
		}
	}
	
	/**
	 * The return value is isrelease alone. It does not show whether the adaptor handled the
	 * request code.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if ( isrelease && paymentAdaptor != null ) {
			paymentAdaptor.onActivityResult(requestCode, resultCode, data);
		}
		return isrelease;
	}

	public void onDestroy() {
		if ( isrelease && paymentAdaptor != null ) {
			paymentAdaptor.onDestroy();
		}
	}

	@Override
	public void onPause() {
		if ( isrelease && paymentAdaptor != null ) {
			paymentAdaptor.onPause();
		}
		// freeCoin is paused and resumed only when the free-coin feature is enabled in AppConfig.
		// onResume passes its listener on to the feature.
		if ( AppConfig.freecoinEnabled ) {
			freeCoin.pause();
		}
	}

	public boolean onQuit() {
		return isrelease && paymentAdaptor != null ? paymentAdaptor.onQuit() : false;
	}

	@Override
	public void onResume(IFreeResultListener notify) {
		if (isrelease && paymentAdaptor != null) {
			paymentAdaptor.onResume();
		}
		if ( AppConfig.freecoinEnabled ) {
			freeCoin.resume(notify);
		}
	}	

	public void onStart() {
		if ( isrelease && paymentAdaptor != null ) {
			paymentAdaptor.onStart();
		}
	}

	public void onStop() {
		if ( isrelease && paymentAdaptor != null ) {
			paymentAdaptor.onStop();
		}
	}

	public void pause() {
		interstitial.pause();
	}

	public JSONObject paymentInfo() {
		return paymentInfo;
	}
	
	public String paymentJson() {
		return paymentJson;
	}
	
	public void resume() {
		interstitial.resume();
	}
	
	public void revealAchievement(String achievementID) {
		if (hualeService != null) {
			hualeService.revealAchievement(achievementID);
		}
	}

	public void saveToCloud(int slot, String savedGameData) {
		if (hualeService != null) {
			hualeService.saveToCloud(slot, savedGameData);
		}
	}

	/**
	 * Events are dropped silently when the free-coin feature is disabled.
	 */
	public void sendTJEvent(String eventName) {
		if ( !AppConfig.freecoinEnabled ) {
			return;
		}
		freeCoin.trackEvent(eventName);
	}

	public void setHualeCommonRank(String tag, String name, int value,
			RankUtil.IRankResultListener... updateListener) {
		// Only the first listener of the varargs is used. With none, SdkUtil receives null.
		RankUtil.IRankResultListener listener = null;
		if ( updateListener.length > 0 ) {
		  listener = updateListener[0];
		}
		SdkUtil.submitRankScoreSimple(tag, name, value,listener );
	}

	public void setHualeLevelRank(String tag, String name, int level, int value) {
		SdkUtil.submitRankScore(tag, name, level, value);
	}
	
	public void setPaymentCallback(IPaymentResult notify) {
		if ( isrelease && paymentAdaptor != null ) {
			paymentAdaptor.setCallback(notify);
		}
	}

	public void share(String subject, String content, boolean picture) {
		if (_context == null) {
			return;
		}
		final Intent intent = new Intent(Intent.ACTION_SEND);
		// The picture path captures the screen, inserts a MediaStore image entry and writes the
		// capture to it as a JPEG at quality 100. If the write throws, the error is logged and no
		// picture is attached.
		if ( picture ) {
			intent.setType("image/jpeg");
			Bitmap bitmap = capture();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, subject);
			values.put(MediaStore.Images.Media.DESCRIPTION, content);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			ContentResolver resolver = _context.getContentResolver();
			Uri uri = resolver.insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try {
				OutputStream os = _context.getContentResolver()
						.openOutputStream(uri);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.close();
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage());
			}
		} else {
			intent.setType("text/plain");
		}
		// Subject and text are attached for both picture and text shares. The chooser dialog is
		// titled with the subject.
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		_context.startActivity(Intent.createChooser(intent, subject));
	}

	/**
	 * Share texts come from the native cached game list, keyed by the app id as a string. If the
	 * entry or either of "sharetitle" and "sharedesc" is missing, nothing is shared.
	 */
	public void share(boolean picture) {
		if (_context == null) {
			return;
		}
		JSONObject cachedGameList = (JSONObject) NativeLibLoader
		    .invokeNative(_context, "cachedGameList", new Class[] {}, new Object[] {});
		String appId = String.valueOf(AppConfig.CONF_APPID);
		if ( cachedGameList.has(appId) ) {
			try {
				JSONObject cachedGame = (JSONObject) cachedGameList.get(appId);
				if ( cachedGame.has("sharetitle") && cachedGame.has("sharedesc") ) {
				    String shareTitle = (String) cachedGame.get("sharetitle");
				    String shareDesc = (String) cachedGame.get("sharedesc");
				    share(shareTitle, shareDesc, picture);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void showAchievements(){
		if(hualeService != null ){
			hualeService.showAchievements();
		}
	}
	
	@Override
	public void showAd(boolean autoclose,  byte passsite,  byte pass) {
		// The overload without a listener passes null.
		showAd(autoclose,passsite,pass, null);
	}

	@Override
	public void showAd(boolean autoclose,  byte passsite,  byte pass, IAdListener notify) {
		// ShowAdTask takes the arguments in a different order from this method: passsite, pass,
		// autoclose, then the listener.
		_context.runOnUiThread(new ShowAdTask(this, passsite, pass, autoclose, notify));
	}

	public void showAllLeaderBoards() {
		if (hualeService != null) {
			hualeService.showAllLeaderBoards();
		}
	}
	
	public void showFloatView(boolean show) {
	}

	@Override
	public void showFreeCoin(){
		 if ( !AppConfig.freecoinEnabled ) {
			 return;
		 }		
		// Gated by the same free-coin flag, then run as FreeCoinTask on the UI thread.
		_context.runOnUiThread(new FreeCoinTask(this));
	}

	public void showHualeContinueAds() {
		SdkUtil.showContinueAds();
	}

	public void showHualeContinueAds(IAdListener adListener) {
		SdkUtil.showContinueAds(adListener);
	}

	public void showHualeExitAds() {
		SdkUtil.showExitAds();
	}

	public void showHualeExitAds(IAdListener adListener) {
		SdkUtil.showExitAds(adListener);
	}

	public void showHualeRanklist() {
		SdkUtil.showRankList();
	}

	public void showHualeStartAds() {
	}

	public void showHualeStartAds(IAdListener adListener) {
	}

	public void showLeaderBoards(String leaderBoardID) {
		if (hualeService != null) {
			hualeService.showLeaderBoards(leaderBoardID);
		}
	}

	public void showMoreGame() {
		// AppConfig.moreInEnabled chooses the view. true opens the in-app MoreGameWeb view,
		// because newView is passed through as innerOpen.
		showMoreGame(AppConfig.moreInEnabled);
	}

	public void showMoreGame(boolean newView) {
		  _showHualeMoreGame(newView);
	}

	public void showRank() {
	}

	public void showSns() {
	}

	public void showTheyAlsePlay() {
	}

	public void signIn() {
		if (hualeService != null) {
			hualeService.signIn();
		}
	}

	public void signOut() {
		if (hualeService != null) {
			hualeService.signOut();
		}
	}

	public void start() {
		interstitial.start();
	}

	public void stop() {
		interstitial.stop();
	}

	public void submitAchievement(int score, String rankID, String achievement) {
	}

	public void submitDynamic(String url) {
	}

	public void submitScore(int score, String url) {
	}

	public void submitScore(String leaderboard, long score) {
		if (hualeService != null) {
			hualeService.submitScore(leaderboard, score);
		}
	}

	public void trackEvent(final String category, final String action,
			final String label, final Long value) {
		// Each track* method is a no-op while no tracker is set. Otherwise it forwards to the
		// matching tracker send call.
		if (_tracker == null) {
			return;
		}
		_tracker.sendEvent(category, action, label, value);
	}

	public void trackException(final String desc, final boolean fatal) {
		if (_tracker == null) {
			return;
		}
		_tracker.sendException(desc, fatal);
	}

	public void trackSocial(final String netName, final String action,
			final String targetTitle) {
		if (_tracker == null) {
			return;
		}
		_tracker.sendSocial(netName, action, targetTitle);
	}

	public void trackTiming(final String name, final long value,
			final String label, final String category) {
		if (_tracker == null) {
			return;
		}
		_tracker.sendTiming(name, value, label, category);
	}

	public void trackTransaction(final String transid, final long totalPrice,
			long totalTax, long shippingCost) {
		if (_tracker == null) {
			return;
		}
		// Tax and shipping use micro units, as the setter names state; for example, 1.99 becomes
		// 1990000. The affiliation is fixed to "In-App Store".
		final Transaction trans = new Transaction.Builder(transid, totalPrice)
				.setAffiliation("In-App Store")
				.setTotalTaxInMicros(totalTax)
				.setShippingCostInMicros(shippingCost).build();
		_tracker.sendTransaction(trans);
	}

	public void trackTransactionItem(final String transid,
			final long totalPrice, long totalTax, long shippingCost,
			final String itemName, final String sku, final long itemPrice,
			final long quantity, final String category) {
		if (_tracker == null) {
			return;
		}
		// Builds the same transaction as trackTransaction and adds exactly one item, made from the
		// name, SKU, price, quantity and category, before sending.
		final Transaction trans = new Transaction.Builder(transid, totalPrice)
				.setAffiliation("In-App Store").setTotalTaxInMicros(totalTax)
				.setShippingCostInMicros(shippingCost).build();
		final Transaction.Item itemRecord = new Transaction.Item.Builder(
				itemName, sku, itemPrice, quantity).setProductCategory(category)
				.build();
		trans.addItem(itemRecord);
		_tracker.sendTransaction(trans);
	}

	public void trackView(final String screen) {
		if (_tracker == null) {
			return;
		}
		_tracker.sendView(screen);
	}
	
	/**
	 * Like the other achievement and leaderboard calls, this does nothing until hualeService is
	 * set.
	 */
	public void unlockAchievement(String achievement) {
		if (hualeService != null) {
			hualeService.unlockAchievement(achievement);
		}
	}

}
