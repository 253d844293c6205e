/*
 * Drives the whole game under Robolectric the way a player would: each test taps numbered scene
 * commands, drags tiles and checks scenes, coins, items, lives and stored values. The board
 * helpers copy GameView.board, try every neighbour swap on the copy to find the ones that make
 * lines, and turn a row and column into screen points from the board origin and tile size. State
 * lives in static fields of the game and SDK classes, so start() calls freshProcess, clears
 * InitTask.flags and reseeds the board's Random before each test launches the activity.
 */
package com.alterex.MatchHero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.LevelConfig;
import com.alterex.MatchHero.core.LevelState;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import launch.AndroidHost;
import offerwall.OfferWall;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import storebilling.StoreBilling;

/**
 * The game's jobs, tap by tap from the start: the menus, the map, the shops, the board and the
 * level's end, as a player's taps and drags reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	final AndroidHost host = new AndroidHost();
	CandyCrushActivity game;

	@Before
	public void start() {
		// The fixed seed 7 gives GameView the same random sequence on every run, and the exact
		// move, item and score checks below depend on that.
		AndroidHost.freshProcess();
		InitTask.flags = 0;
		GameView.random = new Random(7);
		game = host.start(CandyCrushActivity.class);
	}

	/** A later start on this device, whose saved profile play has brought to the stage. */
	void savedProfile(int stage) {
		Storage.put("plv", stage);
		Storage.commit();
		game = host.start(CandyCrushActivity.class);
		// After the restart the test still sits on main, so the same tap 47 used from main
		// elsewhere is needed to move on.
		tap(47);
	}

	/**
	 * Each command is cast to byte and followed by a settle, so posted work and scene changes
	 * finish before the next tap is sent.
	 */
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

	/**
	 * Reads the first value of animation property 4, which the tests compare with dialog and
	 * button frame numbers.
	 */
	static short frame(Widget w) {
		return ((AnimationComponent) w.component).getProperty((byte) 4)[0];
	}

	static short topFrame() {
		return frame(SceneManager.top());
	}

	static String text(Widget w) {
		return ((TextComponent) w.component).text;
	}

	/** The SDK's banner in the game's window. */
	static View ad(View v) {
		// Searches the view tree depth first and returns the first AdView it finds, or null when
		// the window has none, as in the game scene.
		if (v instanceof AdView)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (ad(((ViewGroup) v).getChildAt(i)) != null)
				return ad(((ViewGroup) v).getChildAt(i));
		return null;
	}

	/** 500 coins from the map's coin offer, paid in the store. */
	void buyCoins() {
		// The purchase is reported to the store before the taps that open and accept the offer, so
		// it is already waiting when payment is asked for.
		StoreBilling.reportPurchase("coins_small");
		tap(56, 20);
	}

	/** From the map: a tap on the stage's button, then start. */
	void play(int stage) {
		// tapStage bypasses the command taps, so the host has to settle before tap 69 reaches the
		// opened stage.
		MapView.tapStage(stage);
		host.settle();
		tap(69);
	}

	void idle(int millis) {
		// Moves the main looper's clock forward by millis, running every timer that falls due in
		// that span, then settles the host.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		host.settle();
	}

	/**
	 * Centre of a column in screen terms, e.g. column 2 lies at BOARD_X + 2.5 * TILE; y does the
	 * same for rows.
	 */
	static float x(int column) {
		return GameView.BOARD_X + (column + 0.5F) * GameView.TILE;
	}

	static float y(int row) {
		return GameView.BOARD_Y + (row + 0.5F) * GameView.TILE;
	}

	/** How many tiles stand in lines of three or more: what a player sees will clear. */
	static int lineTiles(int[][] b) {
		// Cells are marked rather than counted directly, so a tile that sits in both a row line
		// and a column line, or in two overlapping runs, counts once; a run of four marks four
		// cells, not six.
		boolean[][] line = new boolean[GameView.ROWS][GameView.COLUMNS];
		int count = 0;
		for (int r = 0; r < GameView.ROWS; r++)
			for (int c = 0; c < GameView.COLUMNS; c++) {
				// Each cell begins one check of three to its right and one of three downward; the
				// c + 2 and r + 2 bounds keep both checks inside the board.
				if (c + 2 < GameView.COLUMNS && b[r][c] == b[r][c + 1] && b[r][c] == b[r][c + 2])
					line[r][c] = line[r][c + 1] = line[r][c + 2] = true;
				if (r + 2 < GameView.ROWS && b[r][c] == b[r + 1][c] && b[r][c] == b[r + 2][c])
					line[r][c] = line[r + 1][c] = line[r + 2][c] = true;
			}
		for (boolean[] row : line)
			for (boolean cell : row)
				count += cell ? 1 : 0;
		return count;
	}

	static int[][] board() {
		// Each row is cloned, so trial swaps on the copy leave the live board unchanged.
		int[][] copy = new int[GameView.ROWS][];
		for (int r = 0; r < GameView.ROWS; r++)
			copy[r] = GameView.board[r].clone();
		return copy;
	}

	/** The neighbour swaps, top row first, that make a line (or, with lines false, make none). */
	static List<int[]> swaps(boolean lines) {
		// Each cell is paired only with its right and lower neighbour, so every adjacent pair is
		// tried once. Results come in row order, so the last entry is the lowest swap and the
		// first the highest, which is what play(boolean, int) uses for good and poor play.
		List<int[]> found = new ArrayList<>();
		for (int r = 0; r < GameView.ROWS; r++)
			for (int c = 0; c < GameView.COLUMNS; c++)
				for (int[] to : new int[][] { { r, c + 1 }, { r + 1, c } }) {
					// Pairs past the last row or column are skipped.
					if (to[0] >= GameView.ROWS || to[1] >= GameView.COLUMNS)
						continue;
					int[][] b = board();
					b[r][c] = GameView.board[to[0]][to[1]];
					b[to[0]][to[1]] = GameView.board[r][c];
					if ((lineTiles(b) > 0) == lines)
						found.add(new int[] { r, c, to[0], to[1] });
				}
		return found;
	}

	/** The tiles that the swap puts in lines. */
	static int tilesOf(int[] s) {
		// Counts every line tile on the swapped copy; because the settled board holds no lines,
		// this equals the tiles the swap itself clears before any cascade.
		int[][] b = board();
		b[s[0]][s[1]] = GameView.board[s[2]][s[3]];
		b[s[2]][s[3]] = GameView.board[s[0]][s[1]];
		return lineTiles(b);
	}

	void drag(int[] s) {
		// s holds {row, column, row, column}, so the drag runs from the first tile's centre to the
		// second's, with x taking columns and y taking rows.
		SceneManager.drag(x(s[1]), y(s[0]), x(s[3]), y(s[2]));
		host.settle();
	}

	void tile(int r, int c) {
		SceneManager.touch(x(c), y(r));
		host.settle();
	}

	/**
	 * Swaps until the moves are used up, or in a time level until the score reaches target and
	 * the clock runs out. Good play swaps low on the board, where falls make more lines; poor
	 * play swaps at the top.
	 */
	void play(boolean well, int target) {
		// At most 100 swaps are made: a moves level keeps going while moves remain, a time level
		// while the score is below target. The test counts on the board always offering a
		// line-making swap, since get throws on an empty list.
		for (int i = 0; i < 100 && (LevelState.movesMode ? GameView.moves > 0 : GameView.score < target); i++) {
			List<int[]> s = swaps(true);
			drag(s.get(well ? s.size() - 1 : 0));
		}
		// The clock is then run out: half a second in a moves level, or the remaining seconds plus
		// half a second in a time level, e.g. time 60 idles for 60500 ms.
		idle(LevelState.movesMode ? 500 : GameView.time * 1000 + 500);
	}

	void win(int stage) {
		play(stage);
		// Reaching the one-star score is what makes the level a win, so a time level stops
		// swapping once starScores[0] is reached.
		play(true, LevelConfig.starScores[0]);
	}

	@Test
	public void mainSetUpPanelSwitchesPlayExitAndMoreGames() {
		// A fresh start lands on main with default records: "gl" and "ml" at 5, a running main
		// timer and a visible banner.
		assertEquals("main", top());
		assertEquals("300", GameController.playerRecords3[119][0][1]);
		assertNotNull(Storage.getObject("wrc1"));
		assertEquals(5, Storage.getInt("gl"));
		assertEquals(5, Storage.getInt("ml"));
		assertTrue(GameController.timerId > 0);
		assertTrue(ad(game.getWindow().getDecorView()).isShown());
		GameController c = (GameController) SceneManager.getHandler();
		tap(50);
		assertTrue(c.soundButton.visible && c.musicButton.visible);
		// These exact y values tie the test to the layout: moving the buttons means changing 603,
		// 655 and 723 here.
		assertEquals(603f, c.soundButton.y, 0);
		assertEquals(655f, c.musicButton.y, 0);
		tap(50);
		assertEquals(723f, c.musicButton.y, 0);
		// The test expects taps 45 and 44 to turn both music and sound off, each button showing
		// frame 1, and tap 45 alone to bring music back with the main track.
		tap(45, 44);
		assertFalse(Audio.musicOn || Audio.soundOn);
		assertEquals(1, frame(c.musicButton));
		assertEquals(1, frame(c.soundButton));
		tap(45);
		assertEquals("Main_bgm.ogg", Audio.lastPlayed);
		tap(48);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The wall's show count is read first, so the check after tap 29 holds no matter what
		// earlier shows were counted.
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
		// Leaving main is expected to stop its timer and reset the id to -1, which TimerManager
		// never hands out.
		assertEquals(-1, GameController.timerId);
		tap(41);
		assertEquals("map", top());
		tap(53);
		assertEquals("main", top());
		assertFalse(MapView.opened);
	}

	@Test
	public void mapOpensOnlyOpenStagesAndNewStartBeginsAtMain() {
		// On a fresh profile stage 105 is still locked, so tapping it leaves the map on top, while
		// the open stage 101 brings up the stage shop. A second activity start then resets the
		// scene stack to main alone.
		tap(47, 41);
		MapView.tapStage(105);
		assertEquals("map", top());
		MapView.tapStage(101);
		assertEquals("stageshop", top());
		host.start(CandyCrushActivity.class);
		assertEquals(Arrays.asList("main"), SceneManager.scenes());
	}

	@Test
	public void mapRewardDailyPackageAndNovicePackage() {
		tap(47, 41);
		tap(55, 55);
		assertEquals(100, coins());
		tap(28);
		assertEquals("dailypackage", top());
		// Tap 15 closes the package with no reward; tap 16 gives one each of items 7 and 8, and
		// repeating 28 and 16 leaves item 8 at 1, so the package pays only once.
		tap(15);
		assertEquals("map", top());
		assertEquals(0, items()[8]);
		tap(28, 16);
		assertEquals("map", top());
		assertEquals(1, items()[7]);
		assertEquals(1, items()[8]);
		tap(28, 16);
		assertEquals(1, items()[8]);
		// The novice package's purchase is reported before it opens; buying it should add 1000
		// coins (100 to 1100) and three each of items 7 and 8 (1 to 4), leaving a single activity.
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
		// Without a reported purchase, paying starts MyPaymentActivity but grants nothing; the
		// started intents are drained to find it among them.
		String started = "";
		for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null;)
			started += i.getComponent().getClassName() + " ";
		assertTrue(started.contains(MyPaymentActivity.class.getName()));
		assertEquals(1, host.depth());
		assertEquals("map", top());
		assertEquals(0, coins());
		buyCoins();
		assertEquals(500, coins());
		// Once buyCoins has paid, the store lists no inapp purchases, so a paid purchase is
		// expected to have been consumed.
		assertTrue(StoreBilling.getInstance().getPurchases("inapp").isEmpty());
		// Tap 19 closes the offer, leaving coins unchanged.
		tap(56, 19);
		assertEquals("map", top());
		assertEquals(500, coins());
	}

	@Test
	public void buyDialogPricesShortfallAndClose() {
		tap(47, 41, 55);
		// Full lives: the dialog sells a life slot for 500; 100 coins open the small coin offer.
		tap(27);
		assertEquals(9, topFrame());
		tap(20);
		assertEquals("dialog_money", top());
		assertEquals(14, topFrame());
		assertEquals(100, coins());
		tap(19);
		assertEquals("dialog", top());
		tap(19);
		buyCoins();
		// At 600 coins the 500-coin life slot is bought, leaving 100 and raising max lives to 6
		// both in memory and in "ml".
		tap(27, 20);
		assertEquals("map", top());
		assertEquals(100, coins());
		assertEquals(6, GameController.maxLives);
		assertEquals(6, Storage.getInt("ml"));
		// Below full lives: lives for 300.
		buyCoins();
		// At 5 of 6 lives the dialog shows frame 10; the 300-coin purchase takes 600 down to 300
		// and fills lives to 6, also saved as "gl".
		tap(27);
		assertEquals(10, topFrame());
		tap(20);
		assertEquals(300, coins());
		assertEquals(6, GameController.lives);
		assertEquals(6, Storage.getInt("gl"));
		tap(27, 19);
		assertEquals("map", top());
	}

	@Test
	public void stageBoostersHelpBackAndOneTimeGifts() {
		savedProfile(107);
		// With buyCoins' 500 coins, booster 1 at 300 leaves the 200 checked below.
		buyCoins();
		MapView.tapStage(104);
		host.settle();
		assertEquals("stageshop", top());
		assertEquals(String.valueOf(LevelConfig.starScores[0]), text(GameController.targetScoreLabel));
		Widget check1 = StageView.slot1.findChild("check");
		// Booster 1 is not owned: its dialog sells three for 300, and the slot is selected.
		tap(67);
		assertEquals("dialog", top());
		assertEquals(0, topFrame());
		tap(20);
		assertEquals("stageshop", top());
		assertEquals(200, coins());
		assertEquals(3, items()[0]);
		// The booster count is kept twice: in GameController.itemCounts and in the profile under
		// id 2101.
		assertEquals(3, (int) profile().get(2101));
		assertTrue(check1.visible);
		// The purchase selected the slot, so the next tap deselects, the one after selects.
		tap(67);
		assertFalse(check1.visible);
		tap(67);
		assertTrue(check1.visible);
		tap(72);
		assertEquals("help", top());
		tap(18);
		assertEquals("stageshop", top());
		tap(69);
		assertEquals("game", top());
		// Starting the level spends one booster 1 from the profile, taking it from 3 to 2.
		assertEquals(2, (int) profile().get(2101));
		tap(34, 58, 26);
		MapView.tapStage(104);
		host.settle();
		tap(73);
		assertEquals("map", top());
		MapView.tapStage(104);
		host.settle();
		tap(68);
		assertEquals("map", top());
		// Leaving the stage shop with 68 is expected to clear the stage view's timer to -1.
		assertEquals(-1, StageView.timer);
		// One-time gifts: two knocking at level 5, two brushes at level 7.
		play(105);
		tap(34, 58, 26);
		play(105);
		assertEquals(2, items()[7]);
		assertTrue(Storage.getBoolean("sendknock"));
		play(107);
		assertEquals(2, items()[8]);
	}

	@Test
	public void boardSwapsLinesCascadesAndTools() {
		tap(47, 41, 28, 16);
		play(101);
		assertFalse(SceneManager.top().enabled);
		// The guide flies out and touch comes back.
		tap(37);
		assertEquals(-380f, GameView.guidePanel.x, 0);
		assertFalse(GameView.guidePanel.visible);
		assertTrue(SceneManager.top().enabled);
		// A fresh board holds only valid colours and no lines ready to clear.
		for (int[] row : GameView.board)
			for (int colour : row)
				assertTrue(colour >= 0 && colour < GameView.COLOURS);
		assertEquals(0, lineTiles(GameView.board));
		// A swap that makes no line is undone and costs nothing.
		int[][] before = board();
		drag(swaps(false).get(0));
		assertTrue(Arrays.deepEquals(before, GameView.board));
		assertEquals(15, GameView.moves);
		assertEquals(0, GameView.score);
		// A line clears, scores, refills and costs one move; the lines the falls make clear too.
		boolean cascade = false;
		// Swaps are made from the bottom until one scores more than its own line tiles times
		// POINTS, which proves a cascade happened; every swap must cost one move and leave the
		// board with no lines.
		while (!cascade) {
			int[] s = swaps(true).get(swaps(true).size() - 1);
			int lines = tilesOf(s), moves = GameView.moves, score = GameView.score;
			drag(s);
			assertEquals(moves - 1, GameView.moves);
			assertTrue(GameView.score >= score + lines * GameView.POINTS);
			cascade = GameView.score > score + lines * GameView.POINTS;
			assertEquals(0, lineTiles(GameView.board));
		}
		assertEquals(GameView.score, GameController.score);
		assertEquals(String.valueOf(GameView.score), text(GameController.scoreLabel));
		// Knock clears one tile, brush a row; each uses one item and no move, then goes off.
		int moves = GameView.moves, score = GameView.score;
		before = board();
		tap(33);
		tile(7, 3);
		assertEquals(0, items()[7]);
		assertEquals(0, ((int[]) Storage.getObject("p"))[7]);
		assertFalse(GameView.knockMode);
		assertTrue(GameView.brushButton.enabled);
		assertTrue(GameView.score >= score + GameView.POINTS);
		// When the knock scored exactly one tile no cascade followed, so column 3 has moved down
		// by one: each row r now holds the tile row r - 1 had before.
		if (GameView.score == score + GameView.POINTS)
			for (int r = 1; r < GameView.ROWS; r++)
				assertEquals(before[r - 1][3], GameView.board[r][3]);
		score = GameView.score;
		tap(31);
		tile(7, 0);
		assertEquals(0, items()[8]);
		assertFalse(GameView.brushMode);
		assertTrue(GameView.knockButton.enabled);
		// The brush clears a whole row, so the score rises by at least COLUMNS times POINTS, while
		// moves stay where they were before both tools.
		assertTrue(GameView.score >= score + GameView.COLUMNS * GameView.POINTS);
		assertEquals(moves, GameView.moves);
		// Without a tool a tap on a tile does nothing.
		score = GameView.score;
		before = board();
		tile(3, 3);
		assertEquals(score, GameView.score);
		assertTrue(Arrays.deepEquals(before, GameView.board));
	}

	@Test
	public void winLevelBySwapsStarsNewHighPrizeEpicItemAndNext() {
		tap(47, 41);
		play(101);
		tap(37);
		play(true, 0);
		assertEquals("success", top());
		// Stars follow the thresholds: a score of at least starScores[2] gives 3, at least
		// starScores[1] gives 2, and any other win gives 1.
		int score = GameView.score, stars = score >= LevelConfig.starScores[2] ? 3 : score >= LevelConfig.starScores[1] ? 2 : 1;
		assertTrue(score >= LevelConfig.starScores[0]);
		assertEquals(score, GameController.score);
		assertEquals(String.valueOf(score), text(GameController.successScoreLabel));
		assertEquals(stars, GameController.stars1[0]);
		assertEquals(stars, GameController.starTotal1);
		// Only a three-star win offers a prize.
		assertEquals(stars == 3, SuccessView.prizeAvailable);
		assertTrue(GameController.newHighWidget.visible);
		assertEquals(score, GameController.bestScores1[0]);
		assertEquals(102, Profile.get().getLevel());
		// The epic item costs 1000: 500 coins open the large coin offer.
		tap(77);
		assertEquals("epicitem", top());
		int prize = SuccessView.prizeId;
		assertEquals(prize == GameData.TOOL_PACK ? "1500" : "1200", text(SceneManager.top().findChild("price")));
		tap(22);
		assertEquals(15, topFrame());
		StoreBilling.reportPurchase("coins_large");
		tap(20);
		assertEquals(2000, coins());
		tap(22);
		assertEquals("success", top());
		assertEquals(1000, coins());
		// The reward depends on prizeId: three of item 7 for the tool pack, otherwise lives set to
		// 999.
		if (prize == GameData.TOOL_PACK)
			assertEquals(3, items()[7]);
		else
			assertEquals(999, GameController.lives);
		// Replay: the stage view shows the stars and the best score as the target.
		tap(74);
		assertEquals(stars, frame(GameController.starLabel));
		assertEquals(String.valueOf(score), text(GameController.targetScoreLabel));
		tap(69);
		play(true, 0);
		tap(76);
		assertEquals("map", top());
		// Going next from success leaves the map on stage 102.
		assertEquals(102, MapView.currentStage.getId());
		win(101);
		tap(79);
		assertEquals("map", top());
	}

	@Test
	public void poorReplayShowsAndRewardsItsOwnStars() {
		savedProfile(103);
		play(103);
		tap(37);
		play(true, LevelConfig.starScores[2]);
		assertEquals(3, GameController.starCount);
		assertTrue(SuccessView.prizeAvailable);
		// A three-star level's prize is free.
		tap(78);
		assertFalse(SuccessView.prizeAvailable);
		if (SuccessView.prizeId == GameData.TOOL_PACK)
			assertEquals(3, items()[8]);
		else
			assertEquals(999, (int) profile().get(GameData.UNLIMITED_LIVES));
		tap(74, 69);
		// Poor play swaps near the top. The replay has to finish below the two-star score with one
		// star, yet the stored three stars of stage 103 (index 2) and the star total stay as they
		// were.
		play(false, LevelConfig.starScores[0]);
		assertEquals("success", top());
		assertTrue(GameView.score < LevelConfig.starScores[1]);
		assertEquals(1, GameController.starCount);
		assertFalse(SuccessView.prizeAvailable);
		assertFalse(GameController.newHighWidget.visible);
		assertEquals(3, GameController.stars1[2]);
		assertEquals(3, GameController.starTotal1);
	}

	@Test
	public void turningThePhoneKeepsTheLevel() {
		tap(47, 41);
		play(101);
		tap(37);
		// One line-making swap spends a move, taking 15 down to 14; rotating must keep the same
		// activity, the game scene alone and the remaining moves.
		drag(swaps(true).get(0));
		host.rotate();
		assertSame(game, host.top());
		assertEquals(Arrays.asList("game"), SceneManager.scenes());
		assertEquals(14, GameView.moves);
	}

	@Test
	public void loseMovesLevelReviveBuysItemOrGivesUp() {
		tap(47, 41);
		buyCoins();
		play(101);
		// The guide's add button ends the guide; with no item it opens the buy dialog.
		tap(38);
		assertEquals(6, topFrame());
		tap(19);
		assertTrue(SceneManager.top().enabled);
		play(false, 0);
		// Poor play ends below the one-star score and opens resuscitation; giving up with 62 costs
		// a life, taking 5 down to 4.
		assertTrue(GameView.score < LevelConfig.starScores[0]);
		assertEquals("resuscitation", top());
		tap(62);
		assertEquals("fail", top());
		assertEquals(4, GameController.lives);
		tap(25, 69);
		play(false, 0);
		// Poor play loses about every second level: the player plays again until it does.
		for (int i = 0; i < 10 && "success".equals(top()); i++) {
			tap(75);
			play(101);
			play(false, 0);
		}
		assertEquals("resuscitation", top());
		tap(61);
		// Reviving without the item opens its offer at frame 6: 500 - 300 leaves 200 coins for
		// three of item 6, and using one gives EXTRA_MOVES with lives still at 4.
		assertEquals(6, topFrame());
		tap(20);
		assertEquals("resuscitation", top());
		assertEquals(3, items()[6]);
		assertEquals(200, coins());
		tap(61);
		assertEquals("game", top());
		assertEquals(2, items()[6]);
		assertEquals(GameView.EXTRA_MOVES, GameView.moves);
		assertEquals(4, GameController.lives);
	}

	@Test
	public void gameToolsBuyMoreAddMovesAndPause() {
		savedProfile(106);
		buyCoins();
		buyCoins();
		play(106);
		assertEquals("game", top());
		// The game scene is expected to have no banner in the window.
		assertNull(ad(game.getWindow().getDecorView()));
		tap(31);
		assertEquals("dialog", top());
		assertEquals(8, topFrame());
		tap(20);
		assertEquals("game", top());
		assertEquals(3, items()[8]);
		tap(33);
		assertEquals(7, topFrame());
		tap(19);
		tap(31);
		// Brush mode disables the knock button; a second tap 31 leaves brush mode and enables
		// knock again.
		assertTrue(GameView.brushMode);
		assertFalse(GameView.knockButton.enabled);
		tap(31);
		assertFalse(GameView.brushMode);
		assertTrue(GameView.knockButton.enabled);
		tap(32);
		assertEquals(6, topFrame());
		tap(20);
		assertEquals(3, items()[6]);
		assertEquals(400, coins());
		tap(32);
		assertEquals(2, items()[6]);
		// Two 300-coin offers take 1000 coins down to 400, and one item 6 adds EXTRA_MOVES to the
		// level's 18 moves.
		assertEquals(18 + GameView.EXTRA_MOVES, GameView.moves);
		tap(34);
		assertEquals("pause", top());
	}

	@Test
	public void timeLevelAddTimePauseStopsClockAndResume() {
		savedProfile(103);
		buyCoins();
		play(103);
		// The time offer costs 300 of buyCoins' 500. Since 60 + EXTRA_TIME must equal 75, the
		// paused 3000 ms leave the clock at 75, and one resumed second takes it to 74.
		tap(36);
		assertEquals(3, topFrame());
		tap(20);
		assertEquals(3, items()[3]);
		tap(32);
		assertEquals(2, items()[3]);
		assertEquals(60 + GameView.EXTRA_TIME, GameView.time);
		tap(40);
		assertEquals("pause", top());
		idle(3000);
		assertEquals(75, GameView.time);
		tap(59);
		assertEquals("game", top());
		idle(1000);
		assertEquals(74, GameView.time);
	}

	@Test
	public void toolGuidesEndOnATileAndLevelSevenPlaysToAWin() {
		savedProfile(107);
		play(105);
		assertTrue(GameView.guidePanel.visible);
		assertFalse(SceneManager.top().enabled);
		// At stage 105 the knock guide keeps the board disabled until 39; the guide then moves to
		// step 1 and ends once a tile is knocked, leaving one of the two gifted knocks.
		tap(39);
		assertTrue(GameView.knockMode);
		assertTrue(GameView.guidePanel.visible);
		assertEquals(1, GameView.guideStep);
		tile(4, 4);
		assertEquals(1, items()[7]);
		assertFalse(GameView.guideOn || GameView.guidePanel.visible);
		tap(33);
		assertFalse(GameView.guidePanel.visible);
		tap(33, 34, 58, 26);
		play(107);
		assertFalse(SceneManager.top().enabled);
		// At stage 107, tap 31 opens the brush guide with touch on; brushing row 7 ends it and
		// every tool button is enabled again.
		tap(31);
		assertTrue(GameView.guidePanel.visible);
		assertTrue(SceneManager.top().enabled);
		tile(7, 0);
		assertEquals(1, items()[8]);
		assertFalse(GameView.guidePanel.visible);
		for (Widget button : new Widget[] { GameView.knockButton, GameView.brushButton, GameView.addButton })
			assertTrue(button.enabled);
		play(true, LevelConfig.starScores[0]);
		assertEquals("success", top());
	}

	@Test
	public void pauseEndRecordsReachedGoalElseLosesLife() {
		tap(47, 41);
		play(101);
		// Ending from pause below the goal costs a life, 5 to 4, which is saved under "gl".
		tap(37, 34, 58);
		assertEquals("fail", top());
		assertEquals(4, GameController.lives);
		assertEquals(4, Storage.getInt("gl"));
		tap(26);
		play(101);
		while (GameView.score < LevelConfig.starScores[0])
			drag(swaps(true).get(swaps(true).size() - 1));
		// After reaching starScores[0], ending from pause goes to the map without losing a life
		// and stores the score under both "score1" and "bs1".
		int score = GameView.score;
		tap(34, 58);
		assertEquals("map", top());
		assertEquals(4, GameController.lives);
		assertEquals(score, ((int[]) Storage.getObject("score1"))[0]);
		assertEquals(score, ((int[]) Storage.getObject("bs1"))[0]);
	}

	@Test
	public void failRetryMapDailyAndNoLivesOpensLivesInfo() {
		tap(47, 41);
		play(101);
		tap(37, 34, 58);
		tap(28);
		assertEquals("dailypackage", top());
		tap(15, 25);
		assertEquals("stageshop", top());
		tap(69, 34, 58, 26);
		assertEquals("map", top());
		play(101);
		tap(34, 58, 30);
		assertEquals("map", top());
		// The same pause-and-end sequence is repeated until no lives are left.
		for (int life = 2; life > 0; life--) {
			play(101);
			tap(34, 58, 26);
		}
		play(101);
		tap(34, 58);
		assertEquals(0, GameController.lives);
		// With 0 lives, tap 25 from fail opens buylife instead of the stage, and 23 returns to
		// fail.
		tap(25);
		assertEquals("buylife", top());
		tap(23);
		assertEquals("fail", top());
	}

	@Test
	public void unlockWorldCloseRandomLevelAndKeys() {
		savedProfile(129);
		win(129);
		tap(76);
		// Winning stage 129 opens unlocknewworld with stage 130 current; 82 goes back to success.
		assertEquals("unlocknewworld", top());
		assertEquals(130, MapView.currentStage.getId());
		tap(82);
		assertEquals("success", top());
		tap(75);
		win(129);
		tap(76, 80);
		assertEquals("stageshop", top());
		assertEquals(30, GameController.levelNum);
		// No keys: all three cost 300, and the count is set to exactly 3.
		tap(68);
		buyCoins();
		win(129);
		tap(76, 81);
		assertEquals(13, topFrame());
		// The three keys cost 300 of 500 coins, leaving 200; using them sets keys to 0, marks
		// stars1[29] as -2, and moves both the map and the profile to 130.
		tap(20);
		assertEquals("unlocknewworld", top());
		assertEquals(200, coins());
		assertEquals(3, (int) profile().get(GameData.KEY));
		tap(81);
		assertEquals("map", top());
		assertEquals(0, (int) profile().get(GameData.KEY));
		assertEquals(-2, GameController.stars1[29]);
		assertEquals(130, MapView.currentStage.getId());
		assertEquals(130, Profile.get().getLevel());
		// A stage opened with keys no longer stops the next button.
		win(129);
		tap(76);
		assertEquals("map", top());
	}

	@Test
	public void otherWorldsKeepTheirStarsAndWorld() {
		savedProfile(230);
		win(230);
		// The last win of world 2 records its stars in stars2 and sets both "cw" and "w3l" to 1; a
		// world-3 win then stores "star3" and sets "cw" to 2.
		assertTrue(GameController.stars2[29] > 0);
		assertEquals(1, Storage.getInt("cw"));
		assertEquals(1, Storage.getInt("w3l"));
		tap(75);
		win(301);
		assertTrue(((int[]) Storage.getObject("star3"))[0] > 0);
		assertEquals(2, Storage.getInt("cw"));
	}

	@Test
	public void fiveWinsOpenTheRatingViewLaterAndRate() {
		tap(47, 41);
		play(101);
		tap(37);
		play(true, 0);
		// Rate (the store link only behind flag 128), later, then rate with the flag.
		for (int answer : new int[] { 84, 83, 128 }) {
			// Each round adds four more wins to the one before, so the rating view opens on every
			// fifth win, with success below it.
			for (int won = 1; won < 5; won++) {
				assertEquals(Arrays.asList("success"), SceneManager.scenes());
				tap(75);
				win(101);
			}
			assertEquals(Arrays.asList("success", "rating"), SceneManager.scenes());
			// Answers 84 and 128 both tap 84; only with flag 128 does the store link leave the
			// app, so "outside" holds one intent after that round and none after the others.
			InitTask.flags = answer == 128 ? 128 : 0;
			tap(answer == 83 ? 83 : 84);
			assertEquals("success", top());
			assertEquals(0, Storage.getInt("pts"));
			if (answer == 84)
				assertTrue(Storage.getBoolean("iv"));
			assertEquals(answer == 128 ? 1 : 0, host.outside.size());
			tap(75);
			win(101);
		}
		// The single outside intent is the market details link for the game's own package.
		assertEquals("market://details?id=" + game.getPackageName(), host.outside.get(0).getDataString());
	}
}
