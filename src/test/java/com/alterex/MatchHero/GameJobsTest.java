package com.alterex.MatchHero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.Profile;
import com.alterex.MatchHero.ui.GameController;
import com.alterex.MatchHero.view.GameView;
import com.alterex.MatchHero.view.MapView;
import com.alterex.MatchHero.view.StageView;
import com.alterex.MatchHero.view.SuccessView;
import com.google.ads.AdView;
import com.hlgames.lib.InitTask;
import com.hlgames.lib.scene.SceneManager;
import com.hlgames.lib.util.Audio;
import com.hlgames.lib.util.Storage;
import com.hlgames.lib.widget.AnimationComponent;
import com.hlgames.lib.widget.TextComponent;
import com.hlgames.lib.widget.Widget;
import com.valvolia.MyPaymentActivity;

import java.time.Duration;
import java.util.Map;

import launch.AndroidHost;
import offerwall.OfferWall;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import storebilling.StoreBilling;

/** The game's jobs (issue 7), tap by tap from the start, as a player's taps reach the engine. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	final AndroidHost host = new AndroidHost();
	CandyCrushActivity game;

	@Before
	public void start() {
		AndroidHost.freshProcess();
		InitTask.flags = 0;
		game = host.start(CandyCrushActivity.class);
	}

	void tap(int... commands) {
		for (int c : commands) {
			SceneManager.tap((byte) c);
			host.settle();
		}
	}

	static String top() {
		return SceneManager.topScene();
	}

	static int coins() {
		return GameData.getCoins();
	}

	static int[] items() {
		return GameController.itemCounts;
	}

	static Map<Integer, Integer> profile() {
		return Profile.get().getItems();
	}

	static short frame(Widget w) {
		return ((AnimationComponent) w.component).getProperty((byte) 4)[0];
	}

	static short topFrame() {
		return frame(SceneManager.top());
	}

	static String text(Widget w) {
		return ((TextComponent) w.component).text;
	}

	static GameController controller() {
		return (GameController) SceneManager.getHandler();
	}

	/** The SDK's banner in the game's window. */
	static View ad(View v) {
		if (v instanceof AdView)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (ad(((ViewGroup) v).getChildAt(i)) != null)
				return ad(((ViewGroup) v).getChildAt(i));
		return null;
	}

	void play(int stage) {
		MapView.openStage(stage);
		host.settle();
		tap(69);
	}

	void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		host.settle();
	}

	/** The moves or time run out with this score; the game timer ends the level. */
	void end(int score) {
		GameView.score = score;
		GameView.moves = 0;
		GameView.time = 0;
		idle(500);
	}

	void win(int stage, int score) {
		play(stage);
		end(score);
	}

	@Test
	public void mainSetUpPanelPlayExitAndMoreGames() {
		assertEquals("main", top());
		assertEquals("300", GameController.playerRecords3[119][0][1]);
		assertNotNull(Storage.getObject("wrc1"));
		assertEquals(5, Storage.getInt("gl"));
		assertEquals(5, Storage.getInt("ml"));
		assertTrue(GameController.timerId > 0);
		assertTrue(ad(game.getWindow().getDecorView()).isShown());
		GameController c = controller();
		tap(50);
		assertTrue(c.soundButton.visible && c.musicButton.visible);
		assertEquals(603f, c.soundButton.y, 0);
		assertEquals(655f, c.musicButton.y, 0);
		tap(50);
		assertEquals(723f, c.musicButton.y, 0);
		tap(48);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		int shows = OfferWall.getInstance().shows;
		tap(29);
		assertEquals(shows + 1, OfferWall.getInstance().shows);
		// Coins earned on the wall are paid when the game comes back.
		OfferWall.getInstance().completeOffer(100);
		host.leaveAndComeBack();
		assertEquals(100, GameData.getCoins());
		tap(49);
		assertEquals("exit", top());
		tap(42);
		assertEquals("main", top());
		tap(47);
		assertEquals("guochang", top());
		assertEquals(-1, GameController.timerId);
		tap(41);
		assertEquals("map", top());
		// Back on main, the stored lives are read; past level 101 play goes straight to the map.
		Storage.put("gl", 2);
		Profile.get().setLevel(102);
		GameData.saveProfile(Profile.get());
		tap(53);
		assertEquals("main", top());
		assertFalse(MapView.opened);
		assertEquals(2, GameController.lives);
		tap(47);
		assertEquals("map", top());
	}

	@Test
	public void musicAndSoundTogglesKeptAfterRestart() {
		tap(45, 44);
		assertFalse(Audio.musicOn);
		assertFalse(Audio.soundOn);
		assertEquals(1, frame(controller().musicButton));
		Audio.musicOn = true;
		Audio.soundOn = true;
		host.start(CandyCrushActivity.class);
		assertFalse(Audio.musicOn);
		assertFalse(Audio.soundOn);
		assertEquals(1, frame(controller().musicButton));
		tap(45);
		assertTrue(Audio.musicOn);
		assertEquals("Main_bgm.ogg", Audio.lastPlayed);
	}

	@Test
	public void mapRewardDailyPackageAndNovicePackage() {
		tap(47, 41);
		tap(55, 55);
		assertEquals(100, coins());
		tap(28);
		assertEquals("dailypackage", top());
		tap(15);
		assertEquals("map", top());
		assertEquals(0, items()[8]);
		tap(28, 16);
		assertEquals("map", top());
		assertEquals(1, items()[7]);
		assertEquals(1, items()[8]);
		tap(28, 16);
		assertEquals(1, items()[8]);
		StoreBilling.reportPurchase("novice_package");
		tap(54);
		assertEquals("novicepackage", top());
		tap(57);
		assertEquals("map", top());
		assertEquals(1, host.depth());
		assertEquals(1100, coins());
		assertEquals(4, items()[7]);
		assertEquals(4, items()[8]);
	}

	@Test
	public void coinOfferUnpaidPaidAndClosed() {
		tap(47, 41, 56);
		assertEquals("dialog_money", top());
		assertEquals(14, topFrame());
		tap(20);
		String started = "";
		for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null;)
			started += i.getComponent().getClassName() + " ";
		assertTrue(started.contains(MyPaymentActivity.class.getName()));
		assertEquals(1, host.depth());
		assertEquals("map", top());
		assertEquals(0, coins());
		StoreBilling.reportPurchase("coins_small");
		tap(56, 20);
		assertEquals(500, coins());
		tap(56, 19);
		assertEquals("map", top());
		assertEquals(500, coins());
	}

	@Test
	public void buyDialogPricesShortfallAndClose() {
		tap(47, 41);
		// Full lives: the dialog sells a life slot for 500; 499 coins open the small coin offer.
		GameData.setCoins(499);
		tap(27);
		assertEquals(9, topFrame());
		tap(20);
		assertEquals("dialog_money", top());
		assertEquals(14, topFrame());
		assertEquals(499, coins());
		tap(19);
		assertEquals("dialog", top());
		GameData.setCoins(500);
		tap(20);
		assertEquals("map", top());
		assertEquals(0, coins());
		assertEquals(6, GameController.maxLives);
		assertEquals(6, Storage.getInt("ml"));
		// Below full lives: lives for 300.
		GameData.setCoins(300);
		tap(27);
		assertEquals(10, topFrame());
		tap(20);
		assertEquals(0, coins());
		assertEquals(6, GameController.lives);
		assertEquals(6, Storage.getInt("gl"));
		tap(27, 19);
		assertEquals("map", top());
		assertEquals(6, GameController.maxLives);
	}

	@Test
	public void stageTargetStarsBoostersHelpBackAndGifts() {
		tap(47, 41);
		GameController.bestScores1[3] = 5000;
		GameController.stars1[3] = 2;
		profile().put(2101, 1);
		GameData.setCoins(300);
		MapView.openStage(104);
		host.settle();
		assertEquals("stageshop", top());
		assertEquals("5000", text(GameController.targetScoreLabel));
		assertEquals(2, frame(GameController.starLabel));
		Widget check1 = StageView.slot1.findChild("check");
		// The slot flags start as selected, so the first tap on an owned booster deselects.
		tap(67, 67);
		assertTrue(check1.visible);
		tap(67);
		assertFalse(check1.visible);
		// The moves booster (slot value 7) is not owned: its buy dialog sells it for 300.
		tap(71);
		assertEquals("dialog", top());
		assertEquals(6, topFrame());
		tap(20);
		assertEquals("stageshop", top());
		assertEquals(0, coins());
		assertEquals(3, items()[6]);
		assertEquals(3, (int) profile().get(2107));
		assertTrue(StageView.slot3.findChild("check").visible);
		tap(72);
		assertEquals("help", top());
		tap(18);
		assertEquals("stageshop", top());
		tap(69);
		assertEquals("game", top());
		assertEquals(17 + GameView.EXTRA_MOVES, GameView.moves);
		assertEquals(1, (int) profile().get(2101));
		assertEquals(2, (int) profile().get(2107));
		MapView.openStage(104);
		host.settle();
		tap(73);
		assertEquals("map", top());
		MapView.openStage(104);
		host.settle();
		tap(68);
		assertEquals("map", top());
		assertEquals(-1, StageView.timer);
		// One-time gifts: two knocking at level 5, two brushes at level 7.
		play(105);
		play(105);
		assertEquals(2, items()[7]);
		assertTrue(Storage.getBoolean("sendknock"));
		play(107);
		assertEquals(2, items()[8]);
	}

	@Test
	public void gameToolsAddMovesBuyMoreAndPause() {
		play(106);
		assertEquals("game", top());
		assertNull(ad(game.getWindow().getDecorView()));
		tap(31);
		assertEquals("dialog", top());
		assertEquals(8, topFrame());
		tap(19, 33);
		assertEquals(7, topFrame());
		tap(19);
		assertEquals("game", top());
		items()[6] = items()[7] = items()[8] = 1;
		tap(31);
		assertTrue(GameView.brushMode);
		assertFalse(GameView.knockButton.enabled);
		tap(31);
		assertFalse(GameView.brushMode);
		assertTrue(GameView.knockButton.enabled);
		tap(33);
		assertTrue(GameView.knockMode);
		assertFalse(GameView.brushButton.enabled);
		tap(33);
		assertFalse(GameView.knockMode);
		tap(32);
		assertEquals(0, items()[6]);
		assertEquals(18 + GameView.EXTRA_MOVES, GameView.moves);
		GameData.setCoins(300);
		tap(36);
		assertEquals(6, topFrame());
		tap(20);
		assertEquals("game", top());
		assertEquals(3, items()[6]);
		assertEquals(0, coins());
		tap(34);
		assertEquals("pause", top());
	}

	@Test
	public void timeLevelAddTimePauseStopsClockAndResume() {
		play(111);
		items()[3] = 1;
		tap(32);
		assertEquals(0, items()[3]);
		assertEquals(70 + GameView.EXTRA_TIME, GameView.time);
		tap(36);
		assertEquals(3, topFrame());
		tap(19, 40);
		assertEquals("pause", top());
		idle(3000);
		assertEquals(85, GameView.time);
		tap(59);
		assertEquals("game", top());
		idle(1000);
		assertEquals(84, GameView.time);
	}

	@Test
	public void guideMovesAndEndsOnGuideTaps() {
		play(101);
		assertTrue(GameView.guidePanel.visible);
		assertFalse(SceneManager.top().enabled);
		tap(37);
		assertEquals(-380f, GameView.guidePanel.x, 0);
		assertEquals(540f, GameView.guidePanel.y, 0);
		items()[6] = items()[7] = 1;
		tap(39);
		assertTrue(SceneManager.top().enabled);
		assertTrue(GameView.knockMode);
		assertEquals(1, GameView.guideStep);
		assertTrue(GameView.guidePanel.visible);
		tap(38);
		assertFalse(GameView.guidePanel.visible);
		assertEquals(15 + GameView.EXTRA_MOVES, GameView.moves);
	}

	@Test
	public void pauseEndRecordsReachedGoalElseLosesLife() {
		play(101);
		tap(34, 58);
		assertEquals("fail", top());
		assertEquals(4, GameController.lives);
		assertEquals(4, Storage.getInt("gl"));
		play(101);
		GameView.score = GameController.score = 2000;
		tap(34, 58);
		assertEquals("map", top());
		assertEquals(4, GameController.lives);
		assertEquals(2000, ((int[]) Storage.getObject("score1"))[0]);
		assertEquals(2000, ((int[]) Storage.getObject("bs1"))[0]);
	}

	@Test
	public void reviveUsesItemBuysItOrGivesUp() {
		play(106);
		end(0);
		assertEquals("resuscitation", top());
		tap(61);
		assertEquals(6, topFrame());
		GameData.setCoins(300);
		tap(20);
		assertEquals("resuscitation", top());
		assertEquals(3, items()[6]);
		tap(61);
		assertEquals("game", top());
		assertEquals(2, items()[6]);
		assertEquals(GameView.EXTRA_MOVES, GameView.moves);
		end(0);
		tap(62);
		assertEquals("fail", top());
		assertEquals(4, GameController.lives);
	}

	@Test
	public void failRetryMapLivesDailyAndLivesInfo() {
		play(106);
		tap(34, 58);
		GameData.setCoins(300);
		tap(27);
		assertEquals(10, topFrame());
		tap(20);
		assertEquals("fail", top());
		assertEquals(5, GameController.lives);
		tap(28);
		assertEquals("dailypackage", top());
		tap(15, 25);
		assertEquals("stageshop", top());
		tap(69, 34, 58, 26);
		assertEquals("map", top());
		play(106);
		tap(34, 58, 30);
		assertEquals("map", top());
		play(106);
		tap(34, 58);
		GameController.lives = 0;
		tap(25);
		assertEquals("buylife", top());
		tap(23);
		assertEquals("fail", top());
	}

	@Test
	public void successStarsHighScorePrizeEpicItemAndNext() {
		tap(47, 41);
		win(101, 2800);
		assertEquals("success", top());
		assertEquals(2, GameController.stars1[0]);
		assertEquals(2, GameController.starTotal1);
		assertFalse(SuccessView.prizeAvailable);
		assertEquals(102, Profile.get().getLevel());
		tap(74, 69);
		end(4200);
		assertTrue(GameController.newHighWidget.visible);
		assertEquals(3, GameController.starTotal1);
		assertEquals(3, Storage.getInt("gas1"));
		assertEquals(4200, GameController.bestScores1[0]);
		assertTrue(SuccessView.prizeAvailable);
		SuccessView.prizeId = GameData.UNLIMITED_LIVES;
		tap(78);
		assertEquals(999, GameController.lives);
		assertEquals(999, (int) profile().get(GameData.UNLIMITED_LIVES));
		SuccessView.prizeId = GameData.TOOL_PACK;
		tap(77);
		assertEquals("epicitem", top());
		assertEquals("1500", text(SceneManager.top().findChild("price")));
		GameData.setCoins(700);
		tap(22);
		assertEquals(14, topFrame());
		tap(19);
		GameData.setCoins(500);
		tap(22);
		assertEquals(15, topFrame());
		StoreBilling.reportPurchase("coins_large");
		tap(20);
		assertEquals(2500, coins());
		tap(22);
		assertEquals("success", top());
		assertEquals(1500, coins());
		assertEquals(3, items()[7]);
		tap(76);
		assertEquals("map", top());
		assertEquals(102, MapView.currentStage.getId());
		// Unlimited lives: the lives dialog does not open.
		tap(27);
		assertEquals("map", top());
		win(101, 1400);
		assertFalse(GameController.newHighWidget.visible);
		// A replay below the best keeps the best's stars.
		assertEquals(3, GameController.stars1[0]);
		tap(75);
		assertEquals("map", top());
		win(101, 1400);
		tap(79);
		assertEquals("map", top());
	}

	@Test
	public void unlockWorldCloseRandomLevelAndKeys() {
		tap(47, 41);
		win(129, 12600);
		tap(76);
		assertEquals("unlocknewworld", top());
		assertEquals(130, MapView.currentStage.getId());
		tap(82);
		assertEquals("success", top());
		win(129, 12600);
		tap(76, 80);
		assertEquals("stageshop", top());
		assertEquals(30, GameController.levelNum);
		// Two keys: the third costs 100, and the count is set to exactly 3.
		profile().put(GameData.KEY, 2);
		GameData.setCoins(100);
		win(129, 12600);
		tap(76, 81);
		assertEquals(11, topFrame());
		tap(20);
		assertEquals("unlocknewworld", top());
		assertEquals(0, coins());
		assertEquals(3, (int) profile().get(GameData.KEY));
		tap(81);
		assertEquals("map", top());
		assertEquals(0, (int) profile().get(GameData.KEY));
		assertEquals(-2, GameController.stars1[29]);
		assertEquals(130, MapView.currentStage.getId());
		assertEquals(130, Profile.get().getLevel());
		// A stage opened with keys no longer stops the next button.
		win(129, 12600);
		tap(76);
		assertEquals("map", top());
	}

	@Test
	public void ratingLaterAndRateWithStoreLinkBehindFlag() {
		Storage.put("pts", 5);
		SceneManager.show(null, "rating");
		tap(83);
		assertEquals("main", top());
		assertEquals(0, Storage.getInt("pts"));
		SceneManager.show(null, "rating");
		tap(84);
		assertEquals("main", top());
		assertTrue(Storage.getBoolean("iv"));
		assertTrue(host.outside.isEmpty());
		InitTask.flags = 128;
		SceneManager.show(null, "rating");
		tap(84);
		assertEquals("market://details?id=" + game.getPackageName(), host.outside.get(0).getDataString());
	}

	@Test
	public void activateIsPaidForReal() {
		SceneManager.show(null, "active");
		tap(14);
		assertEquals("main", top());
		assertFalse(Storage.getBoolean("act"));
		StoreBilling.reportPurchase("activate");
		SceneManager.show(null, "active");
		tap(14);
		assertEquals(1, host.depth());
		assertTrue(Storage.getBoolean("act"));
	}

	@Test
	public void publicStaticsThroughOtherWorlds() {
		tap(47, 41);
		win(230, 42000);
		assertEquals(3, GameController.stars2[29]);
		assertEquals(1, Storage.getInt("cw"));
		assertEquals(1, Storage.getInt("w3l"));
		win(301, 6800);
		assertEquals(2, ((int[]) Storage.getObject("star3"))[0]);
		assertEquals(2, Storage.getInt("cw"));
		GameController.maxLives = 7;
		GameController.saveMaxLives();
		GameController.maxLives = 0;
		GameController.loadMaxLives();
		assertEquals(7, GameController.maxLives);
	}
}
