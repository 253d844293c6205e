/*
 * Static entry points for Unity calls, nearly all of which delegate to the single HualeFacade kept
 * in the facade field. Init must run first. It stores HualeFacade.Instance() and posts
 * InitFacadeTask to the activity's UI thread, and most other methods dereference facade or
 * facade.context(). Methods with side effects wrap their arguments in a small Runnable and hand it
 * to runOnUiThread on facade.context(), so the facade work runs on the UI thread. Queries,
 * DoBilling and the banner methods call the facade directly on the caller's thread and return its
 * result at once.
 */
package com.valvolia;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.valvolia.config.AppConfig;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.utils.CommonUtil;

/**
 * Wrapper facade for Unity calls, all usual method in this class are static
 */
public class HualeFacade4Unity {
	private static final String TAG = "HualeFacade4Unity";

	private HualeFacade4Unity() {
	}

	/**
	 * Set only by Init. The package's Runnable classes read HualeFacade4Unity.facade when they
	 * run, so it must be assigned before any of them is posted.
	 */
	static HualeFacade facade;

	/**
	 * Joins the string form of each element with "|". A null or empty array gives "0". Example:
	 * {5, "gold", null} yields "5|gold|null", because String.valueOf and string concatenation both
	 * render null as "null". Each += builds a new string.
	 */
	static String getParams(Object[] params) {
		String value = "0";
		if (params != null && params.length >= 1) {
			value = String.valueOf(params[0]);
			for (int i = 1; i < params.length; i++) {
				value += "|" + params[i];
			}
		}
		return value;
	}

	/**
	 * The facade is stored before InitFacadeTask is posted, so the task and every later call see
	 * it set. Calling a facade-based method before Init throws NullPointerException on the null
	 * static field.
	 */
	public static void Init(Activity activity) {
		facade = HualeFacade.Instance();
		activity.runOnUiThread(new InitFacadeTask(activity));
	}

	public static void OnDestroy() {
		facade.context().runOnUiThread(new OnDestroyTask());
	}

	public static void OnPause() {
		facade.context().runOnUiThread(new OnPauseTask());
	}

	/**
	 * Returns true as soon as OnQuitTask is handed to runOnUiThread, so the value does not reflect
	 * how quitting turned out.
	 */
	public static boolean OnQuit() {
		facade.context().runOnUiThread(new OnQuitTask());
		return true;
	}

	public static void OnResume() {
		facade.context().runOnUiThread(new OnResumeTask());
	}

	public static void OnStart() {
		facade.context().runOnUiThread(new OnStartTask());
	}

	public static void OnStop() {
		facade.context().runOnUiThread(new OnStopTask());
	}

	/**
	 * Getters such as this run on the calling thread and return the facade's value unchanged.
	 */
	public static String GetHistoryBestScore() {
		return facade.getHistoryBestScore();
	}

	/**
	 * 获取共享的ColorString
	 * 
	 * @param src
	 * @param srcAttrColor
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static String GetColorString(String src, String srcAttrColor) {
		return facade.getColorString(src, srcAttrColor);
	}

	/**
	 * 获得昵称
	 * 
	 * @return
	 */
	public static String GetNickName() {
		return facade.getNickName();
	}

	/**
	 * 获得国家Code
	 * 
	 * @return
	 */
	public static String GetCountryCode() {
		return facade.getCountryCode();
	}

	/**
	 * 获得语言Code
	 * 
	 * @return
	 */
	public static String GetLangCode() {
		return facade.getLangCode();
	}

	/**
	 * 获取唯一标识
	 * 
	 * @return
	 */
	public static String GetUniqueIdentifier() {
		return facade.getUniqueIdentifier();
	}

	/**
	 * 获得更多游戏Url-Uri
	 * 
	 * @return
	 */
	public static String GetMoreUrl() {
		return facade.getMoreUrl();
	}

	/**
	 * 显示别的用户也在玩
	 */
	public static void ShowTheyAlsePlay() {
		// The public name and the facade method keep the spelling "Alse", while the runnable class
		// is spelled "Also".
		facade.context().runOnUiThread(new ShowTheyAlsoPlayRunnable());
	}

	public static void SignIn() {
		facade.context().runOnUiThread(new SignInRunnable());
	}

	public static void SignOut() {
		facade.context().runOnUiThread(new SignOutRunnable());
	}

	/**
	 * 显示对应游戏得Rank排行
	 */
	public static void ShowRank() {
		facade.context().runOnUiThread(new ShowRankRunnable());
	}

	/**
	 * 分享，图片，类型
	 * 
	 * @param title
	 * @param text
	 */
	public static void Share(String title, String text, boolean isCapture) {
		facade.context().runOnUiThread(new ShareRunnable(title, text, isCapture));
	}

	/**
	 * Overload without title or text. It posts ShareCaptureRunnable, which calls the one-argument
	 * facade.share.
	 */
	public static void Share(boolean isCapture) {
		facade.context().runOnUiThread(new ShareCaptureRunnable(isCapture));
	}

	/**
	 * 提交成就和UI-Dynamic
	 * 
	 * @param achievementId
	 * @param achievementName
	 * @param dynamic
	 */
	public static void SubmitAchievement(int achievementId, String achievementName,
			String dynamic) {
		facade.context().runOnUiThread(
				new SubmitAchievementRunnable(achievementId, achievementName,
						dynamic));
	}

	/**
	 * 提交UI-Dynamic
	 * 
	 * @param dynamic
	 */
	public static void SubmitDynamic(String dynamic) {
		facade.context().runOnUiThread(new SubmitDynamicRunnable(dynamic));
	}

	/**
	 * 提交分数
	 * 
	 * @param score
	 */
	public static void SubmitScore(int score, String dynamic) {
		// Posts SubmitScoreDynamicRunnable with an int score. The String-and-long overload further
		// down posts a different runnable.
		facade.context().runOnUiThread(new SubmitScoreDynamicRunnable(score, dynamic));
	}

	/**
	 * 显示社区
	 */
	public static void ShowSns() {
		facade.context().runOnUiThread(new ShowSnsRunnable());
	}

	// -----------------------------------统计-------------------------------

	public static void TrackView(String appScreen) {
		facade.context().runOnUiThread(new TrackViewRunnable(appScreen));
	}

	/**
	 * The value is a boxed Long, so null can be passed and is forwarded as it is.
	 */
	public static void TrackEvent(String category, String action, String label,
			Long value) {
		facade.context().runOnUiThread(
				new TrackEventRunnable(category, action, label, value));
	}

	public static void SendTJEvent(String eventName) {
		facade.context().runOnUiThread(new SendTjEventRunnable(eventName));
	}

	public static void TrackSocial(String network, String action, String target) {
		facade.context().runOnUiThread(
				new TrackSocialRunnable(network, action, target));
	}

	public static void TrackTiming(String category,
			long intervalInMilliseconds, String name, String label) {
		facade.context().runOnUiThread(
				new TrackTimingRunnable(category, intervalInMilliseconds, name,
						label));
	}

	public static void TrackException(String description, boolean fatal) {
		facade.context().runOnUiThread(
				new TrackExceptionRunnable(description, fatal));
	}

	public static String PaymentJson() {
		// Runs synchronously and returns whatever string the facade builds.
		return facade.paymentJson();
	}

	/**
	 * 提交交易记录
	 */
	public static void TrackTransaction(String TransactionId, long orderTotal,
			long tax, long cost) {
		facade.context().runOnUiThread(
				new TrackTransactionRunnable(TransactionId, orderTotal, tax, cost));
	}

	/**
	 * 提交交易商品记录
	 */
	public static void TrackTransactionItem(String TransactionId,
			long orderTotal, long tax, long cost, String ProductSKU,
			String ProductName, long price, long num, String category) {
		facade.context().runOnUiThread(
				new TrackTransactionItemRunnable(TransactionId, orderTotal, tax,
						cost, ProductSKU, ProductName, price, num, category));
	}

	/**
	 * 显示更多游戏
	 */
	public static void ShowMoreGame() {
		facade.context().runOnUiThread(new ShowMoreGameTask());
	}

	/**
	 * 是否显示更多游戏
	 * 
	 * @param isMoreGameShow
	 */
	public static void ShowMoreGame(boolean isMoreGameShow) {
		// Shares the ShowMoreGame name with the no-argument overload but posts
		// ShowMoreGameFlagTask carrying the flag.
		facade.context().runOnUiThread(
				new ShowMoreGameFlagTask(isMoreGameShow));
	}

	public static boolean IsHasMoreGame() {
		return facade.isHasMoreGame();
	}

	public static void LoadAchievements() {
		facade.context().runOnUiThread(new LoadAchievementsRunnable());
	}

	public static void ShowAchievements() {
		facade.context().runOnUiThread(new ShowAchievementsRunnable());
	}

	/**
	 * 解锁成就
	 * 
	 * @param achievementId
	 */
	public static void UnlockAchievement(String achievementId) {
		facade.context().runOnUiThread(
				new UnlockAchievementRunnable(achievementId));
	}

	public static void RevealAchievement(String achievementId) {
		facade.context().runOnUiThread(new RevealAchievementRunnable(achievementId));
	}

	/**
	 * 递增成就
	 * 
	 * @param achievementId
	 * @param score
	 */
	public static void IncrementAchievement(String achievementId, int score) {
		facade.context().runOnUiThread(new IncrementAchievementRunnable(achievementId, score));
	}

	public static void ShowAd(String type) {
		facade.context().runOnUiThread(new ShowAdTask(type));
	}

	public static void ShowLeaderBoards(String leaderBoardId) {
		facade.context().runOnUiThread(
				new ShowLeaderBoardsRunnable(leaderBoardId));
	}

	public static void ShowAllLeaderBoards() {
		facade.context().runOnUiThread(new ShowAllLeaderBoardsRunnable());
	}

	/**
	 * Chosen over SubmitScore(int, String) by its String leaderboard id and long score. It posts
	 * SubmitLeaderboardScoreRunnable, which calls the facade's two-argument submitScore.
	 */
	public static void SubmitScore(String leaderboardId, long score) {
		facade.context().runOnUiThread(
				new SubmitLeaderboardScoreRunnable(leaderboardId, score));
	}

	public static void SaveToCloud(int slotNum, String bytes) {
		// The slot number and the String payload go unchanged to facade.saveToCloud once the
		// runnable runs.
		facade.context().runOnUiThread(new SaveToCloudRunnable(slotNum, bytes));
	}

	public static void LoadFromCloud(int slotNum) {
		facade.context().runOnUiThread(new LoadFromCloudRunnable(slotNum));
	}

	
	
	/*====[Common]==================================================================================*/
	public static boolean IsBillingSupported(){
		return facade.isBillingSupported();
	}
	
	public static boolean IsBillingPurchased(int id){
		return facade.isBillingPurchased(id);
	}
	
	public static void DoBilling(int id){
		 // Unlike most action methods, this calls doBilling on the caller's thread instead of
		 // posting to the UI thread.
		 facade.doBilling(id);
	}
	
	public static int GetPaymentType(){
		return facade.getPaymentType();
	}
	
	public static void ShowFreeCoin(){
		 facade.context().runOnUiThread(new ShowFreeCoinTask());
	}
	
	public static boolean GetFreeCoinFlag(){
		return facade.getFreeCoinFlag();
	}
	
	static IFreeResultListener GetFreeGold(){
		// Package-private, and builds a new FreeGoldListener on every call instead of reusing one.
		return new FreeGoldListener();
	}
	
	public static void StartAds(){
		facade.context().runOnUiThread(new StartAdsTask());
	}
	
	public static void StopAds(){
		// StopAds posts StopFacadeTask, not a runnable named after ads.
		facade.context().runOnUiThread(new StopFacadeTask());
	}
	
	/*====[Alert Display]===========================================================================*/
	/**
	 * 显示对话框
	 * @param title
	 * @param message
	 * @param btn1
	 * @param btn2
	 * @param btn3
	 * @param cancelable
	 */
	public static void ShowAlertDialog(String title, final String message,
			String btn1, String btn2, String btn3, boolean cancelable) {
		// Hands off to CommonUtil without posting to the UI thread here.
		CommonUtil.ShowAlertDialog(title, message, btn1, btn2, btn3,
				cancelable);
	}
	
	/**
	 * Toast-提示
	 * 
	 * @param msg
	 */
	public static void Toast(final String msg, boolean isShort) {
		// Same as the dialog: CommonUtil receives the message and the short-duration flag
		// directly.
		CommonUtil.Toast(msg, isShort);
	}
	
	
	/*====[LiBao]===================================================================================*/
	public static void ShowHualeExitAds(){
		facade.context().runOnUiThread(new ShowHualeExitAdsTask());
	}
	
	public static void ShowHualeStartAds(){
		facade.context().runOnUiThread(new ShowStartAdsTask());
	}

	@SuppressWarnings("deprecation")
  public static void DestroyAds(){
		facade.context().runOnUiThread(new DestroyAdsRunnable());
	}
	
	public static void ShowHualeContinueAds(){
		facade.context().runOnUiThread(new ShowContinueAdsTask());
	}
	
	public static void ShowFloatView(boolean isShowSns){
		// The isShowSns flag is stored by ShowFloatViewRunnable and passed to
		// facade.showFloatView.
		facade.context().runOnUiThread(new ShowFloatViewRunnable(isShowSns));
	}
	
	public static boolean HasAuthorised(){
		return facade.hasAuthorised();
	}
	
	
	public static boolean IsMusicOn(){
		return facade.isMusicOn();
	}
	
	
	public static void ShowBannerAd(int position){
		// Calls showAd directly, not through runOnUiThread. Position is narrowed to a byte, so
		// values outside -128..127 wrap; for example 300 becomes 44.
		facade.showAd(true, (byte)1, (byte)position);
	}
	
	public static void CloseBannerAd(boolean anim){
		// With anim true, 9 is sent as the last byte. Otherwise it delegates to CloseBannerAd(),
		// which sends 0. Both pass false and 1 as the first two arguments.
		if(anim){
			facade.showAd(false, (byte)1, (byte)9);
		}else{
			CloseBannerAd();
		}
	}
	
	public static void CloseBannerAd(){
		facade.showAd(false, (byte)1, (byte)0);
	}
	
	public static String getConfData() {
		// Reads AppConfig directly and does not touch the facade field.
		return AppConfig.getConfig().toString();
	}
}
