/*
 * Robolectric tests that drive the SDK through the static entry points Unity calls. Before each
 * test, start() resets host state, launches an activity, runs Init on it and keeps the facade
 * singleton and the tracker's list of sent hits. Each test then calls the static API, runs
 * host.settle() so queued work finishes, and checks the outcome. Results are read from
 * UnityPlayer.messages, from host.outside (intents started outside the app) and from Robolectric
 * shadows of dialogs, web views and toasts. Some tests change AppConfig flags or the default
 * locale while they run.
 */
package com.valvolia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static android.widget.RelativeLayout.*;
import static com.valvolia.HualeFacade4Unity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.unity3d.player.UnityPlayer;
import com.valvolia.ad.IAdListener;
import com.valvolia.config.AppConfig;
import com.valvolia.rank.RankUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import launch.AndroidHost;
import natives.HualeNative;
import offerwall.OfferWall;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The SDK's jobs as Unity plays them: Init(activity), then the static API. */
@RunWith(RobolectricTestRunner.class)
public class UnityFacadeTest {
	/**
	 * The more-games address the bundled conf is expected to carry; URLs below are checked against
	 * it by prefix.
	 */
	private static final String MORE = "http://www.sdkhost.example/mobile/more.php";
	/**
	 * Launches activities and records in host.outside every intent that leaves the app, in order.
	 */
	private final AndroidHost host = new AndroidHost();
	private Activity activity;
	private HualeFacade f;
	/**
	 * The tracker's own list, not a copy, so clearing it here empties what the tracker recorded.
	 */
	private List<String> sent;

	@Before
	public void start() {
		// The reset comes before the activity starts, so Init runs on the state it leaves.
		AndroidHost.freshProcess();
		activity = host.start(Activity.class);
		Init(activity);
		// Init queues work such as building the banner; settling first means the fields read below
		// are filled.
		host.settle();
		// Taken after Init, so f is the facade Init set up; OnDestroy and DestroyAds make
		// Instance() hand back a different one.
		f = HualeFacade.Instance();
		sent = GoogleAnalytics.getInstance(activity).getDefaultTracker().sent;
		// Whatever Init already sent is dropped, so each test counts only its own hits.
		sent.clear();
	}

	/**
	 * Looks an id up by name at run time, since the popup layouts' ids belong to the app's
	 * package.
	 */
	private View view(Dialog d, String id) {
		return d.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	/**
	 * Assumes the newest dialog holds a WebView as the first child of its content frame; the cast
	 * fails otherwise.
	 */
	private static WebView web() {
		return (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	// The banner's container: the first child of the overlay that init adds to the window.
	private ViewGroup bannerBox() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Taking the last child relies on the overlay being added after every other view in the
		// content frame.
		return (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	/**
	 * Fails unless the i-th outside intent is a chooser, then returns the intent wrapped inside
	 * it.
	 */
	private Intent shared(int i) {
		assertEquals(Intent.ACTION_CHOOSER, host.outside.get(i).getAction());
		return host.outside.get(i).getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void initLoadsPropertiesAndConfAndBuildsWhatConfTurnsOn() throws Exception {
		assertEquals("admob-banner-placeholder", f.properties.getProperty("admob_id"));
		assertEquals(1001, AppConfig.CONF_APPID);
		assertEquals(MORE, AppConfig.moreUrl);
		assertNotNull(f.paymentAdaptor);
		assertEquals("coins_small", f.paymentInfo.getJSONObject("1").getString("feename"));
		// The static getter must answer with the same JSON the facade holds.
		assertEquals(f.paymentJson, PaymentJson());
		assertNotNull(f.interstitial);
		assertNotNull(f.freeCoin);
		assertNotNull(f.hualeService);
		assertSame(GoogleAnalytics.getInstance(activity).getDefaultTracker(), f._tracker);
		// The banner sits in the window, at its first place: top centre.
		assertTrue(bannerBox().getChildAt(0) instanceof AdView);
		// getRules is indexed by verb constant; TRUE (-1) marks a rule that is set and 0 one that
		// is not.
		int[] rules = ((RelativeLayout.LayoutParams) bannerBox().getLayoutParams()).getRules();
		assertEquals(TRUE, rules[ALIGN_PARENT_TOP]);
		assertEquals(TRUE, rules[CENTER_HORIZONTAL]);
	}

	@Test
	public void lifecycleReachesFreeCoinsAndDestroyEndsTheFacade() {
		OnStart();
		OnPause();
		OnStop();
		// Coins earned while the activity is stopped are held until the next resume.
		OfferWall.getInstance().completeOffer(150);
		OnResume();
		OnResume(); // nothing earned since: nothing sent
		host.settle();
		// Messages are recorded as "Object.Method(arg)"; exactly one arrives, so the 150 coins are
		// reported once.
		assertEquals(Arrays.asList("HualeFacade4Unity.OnGetFreeGoldComplete(150)"), UnityPlayer.messages);
		OnDestroy();
		host.settle();
		assertNotSame(f, HualeFacade.Instance());
	}

	@Test
	public void infoGettersAnswerFromLocaleDeviceAndConf() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		assertEquals("DE", GetCountryCode());
		assertEquals("de", GetLangCode());
		String id = GetUniqueIdentifier();
		// The same device gives the same id on every call.
		assertEquals(id, GetUniqueIdentifier());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		// Changing ANDROID_ID changes the id, so the id is derived from it.
		assertNotEquals(id, GetUniqueIdentifier()); // another device, another id
		assertEquals(1001, new JSONObject(getConfData()).getInt("appid"));
	}

	@Test
	public void moreGamesUrlAndPageByMoreIn() {
		// For en-US the query runs lang=en, uid, country=US, platform=android, then v.
		String query = "?lang=en&uid=" + HualeNative.getUid() + "&country=US&platform=android&v=";
		// Pattern.quote makes "?" and "." literal; "\\d+" requires v to be digits with nothing
		// after them.
		assertTrue(GetMoreUrl().matches(Pattern.quote(MORE + query) + "\\d+"));
		assertTrue(IsHasMoreGame());
		Locale.setDefault(Locale.TAIWAN);
		// Chinese locales keep their region in lang (zh-TW, zh-CN), while English gives only "en".
		assertTrue(GetMoreUrl().startsWith(MORE + "?lang=zh-TW&"));
		Locale.setDefault(Locale.CHINA);
		assertTrue(GetMoreUrl().startsWith(MORE + "?lang=zh-CN&"));
		Locale.setDefault(Locale.US);
		// With more-in on, the page opens in an in-app WebView dialog and no intent leaves the
		// app.
		ShowMoreGame();
		host.settle();
		assertTrue(shadowOf(web()).getLastLoadedUrl().startsWith(MORE + query));
		assertTrue(host.outside.isEmpty());
		AppConfig.moreInEnabled = false;
		// With more-in off, the same URL is handed out as ACTION_VIEW.
		ShowMoreGame(false);
		host.settle();
		assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
		assertTrue(host.outside.get(0).getDataString().startsWith(MORE + query));
	}

	@Test
	public void shareTextCaptureAndCachedGame() {
		Share("Hi", "Play with me", false);
		host.settle();
		// The device's media store: the first picture inserted is written here.
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Registered before the capture share, so the bytes of the first picture inserted land in
		// jpeg.
		shadowOf(activity.getContentResolver()).registerOutputStream(
				Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), jpeg);
		Share("Look", "My score", true);
		host.settle();
		Share(false);
		host.settle();
		// Each share produces one chooser, in call order.
		Intent text = shared(0), picture = shared(1), cached = shared(2);
		assertEquals("text/plain", text.getType());
		assertEquals("Hi", text.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Play with me", text.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("image/jpeg", picture.getType());
		assertEquals("My score", picture.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1",
				picture.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		// A non-empty stream shows the capture was actually written as a picture.
		assertTrue(jpeg.size() > 0);
		assertEquals("MatchHero", cached.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Match three and save the worlds", cached.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(3, host.outside.size());
	}

	@Test
	public void analyticsReachTheTrackerAndNotBeforeInit() {
		TrackView("menu");
		TrackEvent("ui", "tap", "play", 1L);
		TrackSocial("fb", "like", "level3");
		TrackTiming("load", 250, "map", "cold");
		TrackException("oops", true);
		TrackTransaction("t1", 1990000, 100000, 0);
		TrackTransactionItem("t2", 990000, 0, 0, "gems_10", "Gems", 990000, 2, "iap");
		host.settle();
		// The facade adds the "In-App Store" affiliation to each transaction, and an item travels
		// in the same hit as its transaction.
		assertEquals(Arrays.asList("view menu", "event ui/tap/play/1", "social fb/like/level3",
				"timing load/250/map/cold", "exception oops/true",
				"transaction t1/1990000/In-App Store/100000/0",
				"transaction t2/990000/In-App Store/0/0 item gems_10/Gems/990000/2/iap"), sent);
		DestroyAds();
		host.settle();
		// A facade that has not been through Init sends nothing, so sent stays at the seven hits
		// above.
		HualeFacade.Instance().trackEvent("early", "tap", null, null); // a new facade, not yet init
		assertEquals(7, sent.size());
	}

	@Test
	public void gameServiceSignInAchievementsLeaderboardsAndCloud() {
		assertFalse(HasAuthorised());
		SignIn();
		host.settle();
		// SignIn completes only once queued work has run.
		assertTrue(HasAuthorised());
		UnlockAchievement("first_win");
		RevealAchievement("secret");
		IncrementAchievement("collector", 3);
		// Steps add up: 3 then 2 gives 5, still not unlocked.
		IncrementAchievement("collector", 2);
		LoadAchievements();
		SubmitScore("weekly", 4200L);
		// Only the best score is kept: 4200 stays after 100 is submitted.
		SubmitScore("weekly", 100L);
		ShowLeaderBoards("weekly");
		ShowAllLeaderBoards();
		ShowAchievements();
		SaveToCloud(1, "level=12");
		LoadFromCloud(1);
		// A slot never saved answers with empty data: "2|".
		LoadFromCloud(2);
		SignOut();
		host.settle();
		assertFalse(HasAuthorised());
		// Unlocking also reveals; revealing alone leaves unlocked false; incrementing leaves
		// revealed false. Only the load calls send a message.
		assertEquals(Arrays.asList("HualeFacade4Unity.OnLoadAchievementsComplete(["
				+ "{\"id\":\"first_win\",\"steps\":0,\"unlocked\":true,\"revealed\":true},"
				+ "{\"id\":\"secret\",\"steps\":0,\"unlocked\":false,\"revealed\":true},"
				+ "{\"id\":\"collector\",\"steps\":5,\"unlocked\":false,\"revealed\":false}])",
				"HualeFacade4Unity.OnLoadFromCloudComplete(1|level=12)",
				"HualeFacade4Unity.OnLoadFromCloudComplete(2|)"), UnityPlayer.messages);
		// The fake games client records each screen it was asked to show.
		List<String> shown = f.hualeService.games.shown;
		assertEquals("leaderboard weekly best=4200", shown.get(0));
		assertEquals("leaderboards {weekly=4200}", shown.get(1));
		assertTrue(shown.get(2).startsWith("achievements [first_win(steps=0, unlocked=true"));
	}

	@Test
	public void bannerIsPlacedShownHiddenAndDetachedAndShowAdPicksTheProvider() {
		ViewGroup box = bannerBox(), overlay = (ViewGroup) box.getParent();
		ShowBannerAd(8);
		host.settle();
		int[] rules = ((RelativeLayout.LayoutParams) box.getLayoutParams()).getRules();
		assertEquals(VISIBLE, box.getVisibility());
		assertEquals(TRUE, rules[ALIGN_PARENT_BOTTOM]);
		// A new position replaces the old rules instead of adding to them: the top rule is
		// cleared.
		assertEquals(0, rules[ALIGN_PARENT_TOP]);
		CloseBannerAd(false);
		host.settle();
		assertEquals(INVISIBLE, box.getVisibility());
		assertSame(overlay, box.getParent());
		// Closing without detaching hides the box, keeps it in the overlay and recentres it.
		assertEquals(TRUE, ((RelativeLayout.LayoutParams) box.getLayoutParams()).getRules()[CENTER_IN_PARENT]);
		CloseBannerAd(true);
		host.settle();
		// Closing with true takes the box out of the overlay.
		assertNull(box.getParent());
		ShowBannerAd(1);
		ShowBannerAd(1);
		host.settle();
		assertEquals(VISIBLE, box.getVisibility());
		// Showing twice attaches the box once.
		assertEquals(1, overlay.getChildCount());
		ShowBannerAd(4); // right side, halfway down
		host.settle();
		rules = ((RelativeLayout.LayoutParams) box.getLayoutParams()).getRules();
		assertEquals(TRUE, rules[ALIGN_PARENT_RIGHT]);
		assertEquals(TRUE, rules[CENTER_VERTICAL]);
		ShowAd("3");
		host.settle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// While ad "3" is up, Chartboost claims the back press and closes its ad.
		assertTrue(Chartboost.sharedChartboost().onBackPressed()); // Chartboost's own, closed here
		int dialogs = ShadowDialog.getShownDialogs().size();
		ShowAd("2");
		host.settle();
		// Ad "2" opens a new dialog of its own, which Chartboost's back handling does not claim.
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(Chartboost.sharedChartboost().onBackPressed());
	}

	@Test
	public void exitAndContinuePopupsAndTheirButtons() {
		ShowHualeContinueAds();
		host.settle();
		Dialog popup = ShadowDialog.getLatestDialog();
		// The waiting view is gone, so the popup opens with its content ready.
		assertEquals(GONE, view(popup, "ad_waiting").getVisibility());
		view(popup, "ad_continue_button").performClick();
		assertFalse(popup.isShowing());
		List<String> heard = new ArrayList<>();
		f.showHualeExitAds(new IAdListener() {
			public void onAdShow(Object... a) { heard.add("show"); }
			public void onAdHide(Object... a) { heard.add("hide"); }
			public void onAdFailed(Object... a) { heard.add("failed"); }
			public void onAdClick(Object... a) { heard.add("click"); }
		});
		host.settle();
		popup = ShadowDialog.getLatestDialog();
		// When a listener is passed, the quit and rate buttons are hidden.
		assertEquals(GONE, view(popup, "ad_quit_button").getVisibility());
		assertEquals(GONE, view(popup, "ad_rate_button").getVisibility());
		view(popup, "ad_close_button").performClick();
		assertFalse(popup.isShowing());
		// The listener hears show when the popup opens and hide when it closes; no click or
		// failure.
		assertEquals(Arrays.asList("show", "hide"), heard);
		ShowHualeExitAds();
		host.settle();
		popup = ShadowDialog.getLatestDialog();
		assertEquals(VISIBLE, view(popup, "ad_quit_button").getVisibility());
		assertEquals(GONE, view(popup, "ad_waiting").getVisibility());
		view(popup, "ad_rate_button").performClick();
		host.settle();
		// The rate button opens the store page named by the app's package.
		assertEquals("market://details?id=" + activity.getPackageName(), host.outside.get(0).getDataString());
		view(popup, "ad_close_button").performClick();
		assertFalse(popup.isShowing());
		// Closing the exit popup leaves the activity running; only quit finishes it.
		assertFalse(activity.isFinishing());
		ShowHualeExitAds();
		host.settle();
		popup = ShadowDialog.getLatestDialog();
		view(popup, "ad_quit_button").performClick();
		assertFalse(popup.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void freeCoinsOpenTheWallAndTrackEventsOnlyWhenConfTurnsThemOn() {
		OfferWall wall = OfferWall.getInstance();
		// OfferWall is a singleton, so counts are taken here and compared as differences.
		int shows = wall.shows, events = wall.events.size();
		assertTrue(GetFreeCoinFlag());
		ShowFreeCoin();
		SendTJEvent("level_up");
		host.settle();
		assertEquals(shows + 1, wall.shows);
		assertEquals("level_up", wall.events.get(events));
		AppConfig.freecoinEnabled = false; // as a conf with "freecoin": 0 leaves it
		assertFalse(GetFreeCoinFlag());
		ShowFreeCoin();
		SendTJEvent("off");
		host.settle();
		// With free coins off, neither the wall nor the event call reaches OfferWall.
		assertEquals(shows + 1, wall.shows);
		assertEquals(events + 1, wall.events.size());
	}

	@Test
	public void alertDialogLeavesOutAnEmptyLabelAndToastShows() {
		// An empty label leaves its button out; false makes the dialog non-cancelable.
		ShowAlertDialog("Bonus", "Take it?", "Yes", "", "Later", false);
		host.settle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Take it?", shadowOf(d).getMessage());
		assertFalse(shadowOf(d).isCancelable());
		assertEquals("Yes", d.getButton(BUTTON_POSITIVE).getText());
		assertEquals(GONE, d.getButton(BUTTON_NEGATIVE).getVisibility());
		d.getButton(BUTTON_NEUTRAL).performClick();
		host.settle();
		assertFalse(d.isShowing());
		// The neutral button is reported to Unity as 3.
		assertEquals(Arrays.asList("HualeFacade4Unity.OnAlertDialogButton(3)"), UnityPlayer.messages);
		HualeFacade4Unity.Toast("hello", true);
		host.settle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// true gives a short toast, false a long one.
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		HualeFacade4Unity.Toast("bye", false);
		host.settle();
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void rankCallsReachTheRankServerAndAnswerTheListener() throws Exception {
		// The lambda cannot assign locals, so it stores ok and result in this array.
		Object[] got = new Object[2];
		RankUtil.IRankResultListener keep = (ok, result) -> {
			got[0] = ok;
			got[1] = result;
		};
		f.setHualeCommonRank("stars", "Ann", 50);
		f.getHualeCommonRank("stars", 1, 10, true, keep);
		// Read straight after the call with no settle, so the listener is answered before the call
		// returns.
		assertEquals("Ann", ((JSONArray) got[1]).getJSONObject(0).getString("name"));
		f.getHualeMyselfRank("stars", GetUniqueIdentifier(), false, keep);
		assertEquals(true, got[0]);
		// The value comes back under this device's id, so setHualeCommonRank stored it under that
		// id.
		assertEquals(50, ((JSONObject) got[1]).getInt("value"));
		f.showHualeRanklist();
		// The rank list loads the rank page, on the same host as the more-games page, in a WebView
		// dialog.
		assertEquals("http://www.sdkhost.example/mobile/rank.php", shadowOf(web()).getLastLoadedUrl());
	}
}
