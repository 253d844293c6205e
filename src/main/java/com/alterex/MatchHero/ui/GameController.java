/*
 * Acts as the one view handler for the game's screens. createView builds a view object for each
 * layout name, onViewCreated prepares each view by its numeric id when it appears, and onCommand
 * routes button presses by the current view id and the command byte. Game progress lives in public
 * static fields shared with the views and core classes, and each change is written to Storage
 * under a short key and then committed. Purchases take two steps: a command sets dialogType and
 * dialogAction and opens the dialog, and that dialog's buy command uses both values to choose a
 * price and a purchase call. Per-level arrays are indexed by levelNum - 1 within the set that
 * worldMode selects, so both must be set before a level's results are stored.
 */
package com.alterex.MatchHero.ui;

import com.hlgames.lib.HualeActivity;
import com.hlgames.lib.InitTask;
import com.hlgames.lib.LinkConfig;
import com.hlgames.lib.action.FadeAction;
import com.hlgames.lib.action.MoveAction;
import com.hlgames.lib.action.ScaleAction;
import com.hlgames.lib.scene.SceneManager;
import com.hlgames.lib.util.AppInfo;
import com.hlgames.lib.util.Audio;
import com.hlgames.lib.util.Links;
import com.hlgames.lib.util.Storage;
import com.hlgames.lib.widget.AnimationComponent;
import com.hlgames.lib.widget.Assets;
import com.hlgames.lib.widget.TextComponent;
import com.hlgames.lib.widget.ViewHandler;
import com.hlgames.lib.widget.Widget;
import com.alterex.MatchHero.CandyCrushActivity;
import com.alterex.MatchHero.core.BeginBar;
import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.LevelConfig;
import com.alterex.MatchHero.core.LevelState;
import com.alterex.MatchHero.core.ProgressBar;
import com.alterex.MatchHero.core.Profile;
import com.alterex.MatchHero.core.Recommend;
import com.alterex.MatchHero.core.SelectBar;
import com.alterex.MatchHero.core.ShopBar;
import com.alterex.MatchHero.core.Stage;
import com.alterex.MatchHero.core.WorldBar;
import com.alterex.MatchHero.view.BuyLifeView;
import com.alterex.MatchHero.view.FailView;
import com.alterex.MatchHero.view.GameView;
import com.alterex.MatchHero.view.MapView;
import com.alterex.MatchHero.view.ResuscitationView;
import com.alterex.MatchHero.view.SelectView;
import com.alterex.MatchHero.view.ShopView;
import com.alterex.MatchHero.view.StageView;
import com.alterex.MatchHero.view.StoryView;
import com.alterex.MatchHero.view.SuccessView;
import com.alterex.MatchHero.view.UnlockNewWorldView;
import com.alterex.MatchHero.view.WorldView;
import com.valvolia.HualeFacade;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Besides handling views, the class is the timer callback for the main-menu pulse timer; onTimesUp
 * filters on timerId.
 */
public class GameController extends ViewHandler implements ITimerCallback {
	public Widget soundButton;
	public Widget musicButton;
	public Widget playButton;
	public Widget outButton;
	public Widget resumePlayButton;
	public Widget resumeEndButton;
	public Widget processButton;
	/**
	 * Item id that the purchase view (id 7) delivers on command 22 and compares with
	 * GameData.UNLIMITED_LIVES; it must be set before that view takes a command.
	 */
	public static int selectedItem = 0;
	public static int lastLevel = 0;
	/**
	 * One-based number of the current level. Every per-level array access uses levelNum - 1, so
	 * the value must be 1 to 120 while a level's data is read or written.
	 */
	public static int levelNum = 0;
	/**
	 * Selects the world. 0, 1 or 2 picks the ...1, ...2 or ...3 arrays, star totals and storage
	 * keys. Any other value makes every world-specific branch in this class do nothing.
	 */
	public static int worldMode = 0;
	/**
	 * Set to 1 by unlockWorld and stored under w2l; world3Unlocked works the same way under w3l.
	 */
	public static int world2Unlocked = 0;
	public static int world3Unlocked = 0;
	/**
	 * Stage slot button whose buy dialog is open. addItem selects it once the purchase arrives,
	 * and it is cleared each time the stage view is created.
	 */
	private static Widget pendingItemButton = null;
	public static int spareInt0 = 0;
	/**
	 * Context of the open buy dialog, read by command 20 of view 5. 0 resumes the clock and buys
	 * an in-game tool, 1 buys a stage booster, 2 buys brush or knock, 3 buys time or moves, 4 a
	 * life slot, 5 moves, 6 and 7 lives, and 8 keys.
	 */
	public static int dialogType = 0;
	/**
	 * Chooses both the dialog's art frame (case 5 of onViewCreated) and the price in the buy
	 * branch. For example 9 costs 500; 11, 12 and 13 cost 100, 200 and 300; every other value up
	 * to 13 costs 300.
	 */
	public static int dialogAction = 0;
	/**
	 * Owned counts per item index, stored as one array under key p. In this class index 3 is spent
	 * on extra time, 6 on extra moves and on a revive, 7 on knock and 8 on brush. loadItemCounts
	 * can swap in the stored array object, so other code should keep no long-lived reference to
	 * it.
	 */
	public static int[] itemCounts = new int[20];
	public static Widget flyLabel = null;
	public static boolean soundEnabled = true;
	public static boolean spareFlagE = false;
	public static boolean spareFlagF = true;
	public static boolean spareFlagG = true;
	public static boolean spareFlagH = true;
	public static boolean spareFlagI = true;
	public static int spareInt1 = 0;
	public static int spareInt2 = 0;
	public static int spareInt3 = 0;
	public static int spareInt4 = 0;
	public static int spareInt5 = 0;
	public static int spareInt6 = 0;
	public static int spareInt7 = 0;
	public static int spareInt8 = 0;
	public static int spareInt9 = 0;
	public static int spareInt10 = 0;
	public static int spareInt11 = 0;
	public static int spareInt12 = 0;
	public static int spareInt13 = 0;
	public static int spareInt14 = 0;
	public static int spareInt15 = 0;
	public static int spareInt16 = 0;
	public static int spareInt17 = 0;
	public static int spareInt18 = 0;
	/**
	 * Per-level results for world 1, 120 levels each; worlds 2 and 3 repeat the layout. bestScores
	 * feed the star totals and the stage target, stars hold grades 0 to 3 from recordStars, and
	 * scores hold the last winning score.
	 */
	public static int[] bestScores1 = new int[120];
	public static int[] stars1 = new int[120];
	public static int[] scores1 = new int[120];
	public static int[] levelData1 = new int[120];
	public static int[] bestScores2 = new int[120];
	public static int[] stars2 = new int[120];
	public static int[] scores2 = new int[120];
	public static int[] levelData2 = new int[120];
	public static int[] bestScores3 = new int[120];
	public static int[] stars3 = new int[120];
	public static int[] scores3 = new int[120];
	public static int[] levelData3 = new int[120];
	/**
	 * Current and maximum lives, stored under gl and ml. The main-menu setup loads them, and when
	 * a key is missing it writes these defaults instead.
	 */
	public static int lives = 5;
	public static int maxLives = 5;
	public static long energyTimeA = 0;
	public static long energyTimeB = 28;
	public static long energyTimeC = 28;
	public static long energyTimeD = 0;
	/**
	 * Set by the pause view's quit command whenever the level ends without reaching its goal.
	 */
	public static boolean revivePending = false;
	public static String[][][] rankTable1 = new String[120][3][3];
	public static String[][][] rankTable2 = new String[120][3][3];
	public static String[][][] rankTable3 = new String[120][3][3];
	/**
	 * Local leaderboard for each level: three ranks, each with a name at [0] and a score string at
	 * [1]. On first launch it is filled with scores 300, 200 and 100 for ranks 0 to 2.
	 */
	public static String[][][] playerRecords1 = new String[120][3][2];
	public static String[][][] playerRecords2 = new String[120][3][2];
	public static String[][][] playerRecords3 = new String[120][3][2];
	public static boolean rankLoaded = false;
	public static String rankText = "";
	public static int targetScore = 0;
	private boolean slotSelected1;
	private boolean slotSelected2;
	private boolean slotSelected3;
	/**
	 * Booster slot values queued for the next level. Slot taps add or remove one entry, and
	 * addItem adds one after a slot purchase; the stage view setup empties the list.
	 */
	public static List<Integer> selectedItems = new ArrayList<>();
	public static int spareIntO = 0;
	public static int spareIntP = 0;
	public static boolean invincible = false;
	public static int points = 0;
	public static boolean spareFlagS = false;
	/**
	 * One-time gift flags. knockSent is set when level 5 is first started and brushSent when level
	 * 7 is, and each is stored so that the two-item gift is granted only once.
	 */
	public static boolean brushSent = false;
	public static boolean knockSent = false;
	/**
	 * Tutorial flags stored under isteach. On first launch indices 1 to 7 are set to true except
	 * 6, and index 0 is left as it was.
	 */
	public static boolean[] teachFlags = new boolean[8];
	/**
	 * Id of the main-menu pulse timer, or -1 when none exists. The menu resumes an existing timer,
	 * and the play command stops it and resets the id to -1.
	 */
	public static short timerId = -1;
	public static int spareIntX = 0;
	public static int spareIntY = 0;
	/**
	 * Either 14 or 15, chosen by how far coins fall short. It picks the coin dialog's frame, and
	 * its buy command calls buySmallCoins for 14 and buyLargeCoins for any other value.
	 */
	private int moneyDialogType;
	/**
	 * Unscaled position and width of the game's progress bar, recorded in the game view setup just
	 * before the bar is collapsed.
	 */
	public static float barOriginX = 0.0f;
	public static float barOriginY = 0.0f;
	public static float barWidth = 0.0f;
	public static Widget scoreLabel = null;
	/**
	 * Score of the level just played. It is saved as the best or last score and shown by the
	 * success and fail views, and it is reset to 0 when a level starts and after a win is stored.
	 */
	public static int score = 0;
	public static Widget movesLabel = null;
	public static Widget newHighWidget = null;
	public static Widget successScoreLabel = null;
	public static Widget failScoreLabel = null;
	public static Widget successLevelLabel = null;
	public static Widget failLevelLabel = null;
	public static Widget gameBar = null;
	public static Widget stageLevelLabel = null;
	public static Widget starLabel = null;
	public static Widget targetScoreLabel = null;
	public static int starCount = 0;
	/**
	 * Per-world sum of star grades, kept under gas1, gas2 and gas3. addStarTotal updates it by the
	 * change in grade rather than by recounting.
	 */
	public static int starTotal1 = 0;
	public static int starTotal2 = 0;
	public static int starTotal3 = 0;
	public static int maxLevel = 0;
	public static int nextLevel = 0;
	private Widget exitLifeLabel;
	/**
	 * Cleared each time the game view is created.
	 */
	public static boolean gameFinished = false;
	/**
	 * Whether the sound and music buttons are slid out; command 50 of the main menu flips it.
	 */
	private boolean panelOpen;

	/**
	 * Grades finalScore against the three ascending thresholds in LevelConfig.starScores and
	 * writes the grade for the current level into the active world's star array and into
	 * starCount. Example: with thresholds 1000, 2000 and 3000, a score of 2500 passes the second
	 * test and stores 2. The whole array is then saved under star1, star2 or star3 and committed.
	 */
	public static void recordStars(int finalScore) {
		if (worldMode == 0) {
			if (finalScore >= LevelConfig.starScores[2]) {
				stars1[levelNum - 1] = 3;
				starCount = 3;
			} else if (finalScore >= LevelConfig.starScores[1]) {
				stars1[levelNum - 1] = 2;
				starCount = 2;
			} else if (finalScore >= LevelConfig.starScores[0]) {
				stars1[levelNum - 1] = 1;
				starCount = 1;
			} else {
				stars1[levelNum - 1] = 0;
				starCount = 0;
			}
			Storage.put("star1", stars1);
		} else if (worldMode == 1) {
			if (finalScore >= LevelConfig.starScores[2]) {
				stars2[levelNum - 1] = 3;
				starCount = 3;
			} else if (finalScore >= LevelConfig.starScores[1]) {
				stars2[levelNum - 1] = 2;
				starCount = 2;
			} else if (finalScore >= LevelConfig.starScores[0]) {
				stars2[levelNum - 1] = 1;
				starCount = 1;
			} else {
				stars2[levelNum - 1] = 0;
				starCount = 0;
			}
			Storage.put("star2", stars2);
		} else if (worldMode == 2) {
			if (finalScore >= LevelConfig.starScores[2]) {
				stars3[levelNum - 1] = 3;
				starCount = 3;
			} else if (finalScore >= LevelConfig.starScores[1]) {
				stars3[levelNum - 1] = 2;
				starCount = 2;
			} else if (finalScore >= LevelConfig.starScores[0]) {
				stars3[levelNum - 1] = 1;
				starCount = 1;
			} else {
				stars3[levelNum - 1] = 0;
				starCount = 0;
			}
			Storage.put("star3", stars3);
		}
		Storage.commit();
	}

	/**
	 * Handles the three in-game tool buttons. brush and knocking toggle a tool mode: entering it
	 * disables the other buttons and shows the active frame, and leaving it calls resetTools and
	 * restores the idle frame. add flies a label toward 230,775 over 0.8 seconds and hands
	 * completion to a callback chosen by LevelState.movesMode. It never changes itemCounts; the
	 * caller decrements the count first.
	 */
	public void useItem(String itemName) {
		if (itemName.equals("brush"))
			if (!GameView.brushMode) {
				GameView.knockButton.setEnabled(false);
				GameView.addButton.setEnabled(false);
				GameView.brushMode = true;
				GameView.brushButton.setFrame(Assets.get("ui_gameform", 28));
				GameView.toolMode = true;
			} else {
				GameView.resetTools();
				GameView.toolMode = false;
				GameView.brushMode = false;
				GameView.brushButton.setFrame(Assets.get("ui_gameform", 6));
				// Property 4 is set to 1 while brush stock remains and to 0 when the stock is
				// empty, so the idle button reflects the count.
				if (itemCounts[8] != 0) {
					((AnimationComponent) GameView.brushButton.component).setProperty((byte) 4, new short[] { 1 });
				} else {
					((AnimationComponent) GameView.brushButton.component).setProperty((byte) 4, new short[] { 0 });
				}
			}
		else if (itemName.equals("add")) {
			// The label restarts at 90,20 on every use, so repeated uses animate from the same
			// spot.
			flyLabel = currentView.findChild("gameFly");
			flyLabel.setPosition(90.0f, 20.0f);
			if (LevelState.movesMode) {
				flyLabel.setFrame(Assets.get("ui_gameform", 22));
				MoveAction.moveTo(flyLabel, 230.0f, 775.0f, 0.8f).setOnComplete(new AddMovesDone(this));
			} else {
				flyLabel.setFrame(Assets.get("ui_gameform", 23));
				MoveAction.moveTo(flyLabel, 230.0f, 775.0f, 0.8f).setOnComplete(new AddTimeDone(this));
			}
			GameView.updateHud();
		} else if (itemName.equals("knocking")) {
			if (!GameView.knockMode) {
				GameView.addButton.setEnabled(false);
				GameView.brushButton.setEnabled(false);
				GameView.toolMode = true;
				GameView.knockMode = true;
				GameView.knockButton.setFrame(Assets.get("ui_gameform", 29));
			} else {
				GameView.resetTools();
				GameView.toolMode = false;
				GameView.knockMode = false;
				GameView.knockButton.setFrame(Assets.get("ui_gameform", 8));
				// Same stock-dependent frame choice as the brush, using the knock count at index
				// 7.
				if (itemCounts[7] != 0) {
					((AnimationComponent) GameView.knockButton.component).setProperty((byte) 4, new short[] { 1 });
				} else {
					((AnimationComponent) GameView.knockButton.component).setProperty((byte) 4, new short[] { 0 });
				}
			}
		}
	}

	/**
	 * Stores the chosen world index under cw and commits.
	 */
	public static void saveWorldIndex(int world) {
		Storage.put("cw", world);
		Storage.commit();
	}

	public static void initItems() {
		loadItemCounts();
	}

	/**
	 * Argument 1 unlocks world 2 and argument 2 unlocks world 3, each with its own stored flag.
	 * Any other argument only commits.
	 */
	public static void unlockWorld(int world) {
		if (world == 1) {
			world2Unlocked = 1;
			Storage.put("w2l", world2Unlocked);
		} else if (world == 2) {
			world3Unlocked = 1;
			Storage.put("w3l", world3Unlocked);
		}
		Storage.commit();
	}

	public static void saveItemCounts() {
		Storage.put("p", itemCounts);
		Storage.commit();
	}

	/**
	 * Adds 3 to one item count and persists it. It reloads from storage first so the increment
	 * lands on the stored array, which loadItemCounts may swap in. With dialogType 1 the purchase
	 * came from the stage view: item + 1 mirrors the dialogAction = itemSlots[n] - 1 set there.
	 * The slot that opened the dialog is then selected, so the bought booster is also queued for
	 * the level, and its flag says so, so that the next tap deselects it.
	 */
	public static void addItem(int item) {
		// Reloading first makes the increment apply to the stored array rather than a stale copy.
		loadItemCounts();
		itemCounts[item] += 3;
		Storage.put("p", itemCounts);
		Storage.commit();
		if (dialogType == 1) {
			GameData.onStageItemBought(item + 1);
			if (pendingItemButton != null) {
				StageView.select(pendingItemButton);
				selectedItems.add(item + 1);
				GameController handler = (GameController) SceneManager.getHandler();
				handler.slotSelected1 |= pendingItemButton == StageView.slot1;
				handler.slotSelected2 |= pendingItemButton == StageView.slot2;
				handler.slotSelected3 |= pendingItemButton == StageView.slot3;
			}
		}
	}

	public static void saveMaxLives() {
		Storage.put("ml", maxLives);
		Storage.commit();
	}

	/**
	 * Slides the guide panel off to the left over 1.8 seconds; step is passed to the callback that
	 * runs on arrival.
	 */
	public static void playFlyAnimation(int step) {
		MoveAction.moveTo(GameView.guidePanel, -380.0f, 540.0f, 1.8f).setOnComplete(new GuideMoveDone(step));
	}

	/**
	 * Uses the same thresholds as recordStars but has no side effects. addStarTotal uses it to
	 * compare the old grade with the new one.
	 */
	private static int scoreToStars(int value) {
		if (value >= LevelConfig.starScores[2]) {
			return 3;
		} else if (value >= LevelConfig.starScores[1]) {
			return 2;
		} else if (value >= LevelConfig.starScores[0]) {
			return 1;
		}
		return 0;
	}

	/**
	 * Unlike the main-menu setup, this reads ml without first checking that the key exists.
	 */
	public static void loadMaxLives() {
		maxLives = Storage.getInt("ml");
	}

	/**
	 * On first use, writes an all-zero array under p. Later calls replace itemCounts with the
	 * stored array, which is why addItem and grantItem reload before they increment.
	 */
	private static void loadItemCounts() {
		if (!Storage.hasObject("p")) {
			for (int i = 0; i < itemCounts.length; ++i) {
				itemCounts[i] = 0;
			}
			Storage.put("p", itemCounts);
			Storage.commit();
		} else {
			itemCounts = (int[]) Storage.getObject("p");
		}
	}

	/**
	 * Adjusts the world's star total by the change in grade. Example: an old best graded 1 star
	 * and a new score graded 3 raise the total by 2. It reads the old best score, so it must run
	 * before saveBestScore overwrites it, as case 23 of onViewCreated does.
	 */
	private static void addStarTotal(int newScore) {
		if (worldMode == 0) {
			starTotal1 = scoreToStars(newScore) - scoreToStars(bestScores1[levelNum - 1]) + starTotal1;
			Storage.put("gas1", starTotal1);
		} else if (worldMode == 1) {
			starTotal2 = scoreToStars(newScore) - scoreToStars(bestScores2[levelNum - 1]) + starTotal2;
			Storage.put("gas2", starTotal2);
		} else if (worldMode == 2) {
			starTotal3 = scoreToStars(newScore) - scoreToStars(bestScores3[levelNum - 1]) + starTotal3;
			Storage.put("gas3", starTotal3);
		}
		Storage.commit();
	}

	/**
	 * Overwrites the best score without comparing; callers check first that newScore is higher.
	 */
	private static void saveBestScore(int newScore) {
		if (worldMode == 0) {
			bestScores1[levelNum - 1] = newScore;
			Storage.put("bs1", bestScores1);
		} else if (worldMode == 1) {
			bestScores2[levelNum - 1] = newScore;
			Storage.put("bs2", bestScores2);
		} else if (worldMode == 2) {
			bestScores3[levelNum - 1] = newScore;
			Storage.put("bs3", bestScores3);
		}
		Storage.commit();
	}

	/**
	 * Works like addItem but adds 2 and skips the stage-slot handling. The one-time gifts for
	 * levels 5 and 7 use it.
	 */
	private static void grantItem(int item) {
		loadItemCounts();
		itemCounts[item] += 2;
		Storage.put("p", itemCounts);
		Storage.commit();
	}

	/**
	 * Maps layout names to view classes. An unknown name, or a constructor that throws, yields null.
	 */
	@Override
	public final Widget createView(Widget parent, String name) {
		// Names are tested in order, and each constructor receives the parent widget.
		try {
			if (name.equals("GameView"))
				return new GameView(parent);
			if (name.equals("SelectBar"))
				return new SelectBar(parent);
			if (name.equals("SelectView"))
				return new SelectView(parent);
			if (name.equals("StageView"))
				return new StageView(parent);
			if (name.equals("ShopView"))
				return new ShopView(parent);
			if (name.equals("ShopBar"))
				return new ShopBar(parent);
			if (name.equals("WorldView"))
				return new WorldView(parent);
			if (name.equals("WorldBar"))
				return new WorldBar(parent);
			if (name.equals("SuccessView"))
				return new SuccessView(parent);
			if (name.equals("FailView"))
				return new FailView(parent);
			if (name.equals("ResuscitationView"))
				return new ResuscitationView(parent);
			if (name.equals("BeginBar"))
				return new BeginBar(parent);
			if (name.equals("ProgressBar"))
				return new ProgressBar(parent);
			if (name.equals("Recommend"))
				return new Recommend(parent);
			if (name.equals("UnlockNewWorldView"))
				return new UnlockNewWorldView(parent);
			if (name.equals("BuyLifeView"))
				return new BuyLifeView(parent);
			if (name.equals("MapView"))
				return new MapView(parent);
			if (name.equals("StoryView"))
				return new StoryView(parent);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	@Override
	public final void onViewCreated(Widget view) {
		switch (view.id) {
		case 2: {
			// Activation view: a particle effect is centred on the view, and the activebtn
			// animation is slowed to speed 0.1.
			Widget particle = new Widget(null);
			particle.setFrame(Assets.get("particle", 7));
			particle.setPosition(view.getCenterX(), view.getCenterY());
			view.addChild(particle);
			((AnimationComponent) view.findChild("activebtn").component).setSpeed(0.1f);
			break;
		}

		case 16: {
			// Map view: attaches a WorldViewListener for listener type 4.
			view.addListener(4, new WorldViewListener(this));
			break;
		}

		case 8: {
			// Shows the current lives in the exitLife label before the view slides in.
			this.exitLifeLabel = view.findChild("exitLife");
			((TextComponent) this.exitLifeLabel.component).setText(String.valueOf(lives));
			float startX = view.x;
			float startY = view.y;
			view.y = startY + 100.0F;

			try {
				aurelienribon.tweenengine.g.a(view, 0, 1.6F).a(aurelienribon.tweenengine.a.i.b).a(startX, startY)
						.a(InitTask.tweenManager);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}

		case 10: {
			// Game view: attaches its listener, changes the banner and clears gameFinished before
			// the HUD is prepared.
			view.addListener(4, new GameViewListener(this));
			HualeActivity.showBanner(false, (byte) 9);
			gameFinished = false;
			if (soundEnabled) {
				Storage.put("fp", false);
			}
			gameBar = view.findChild("game_bar0");
			// Records the bar's full geometry, then collapses it to 0.1% width. The x shift of
			// 0.999 × width / 2 − 5 moves the thin bar left; for a bar 200 wide that is 99.9 − 5 =
			// 94.9 units, which places it near the bar's left end.
			barWidth = gameBar.getWidth();
			barOriginX = gameBar.x;
			barOriginY = gameBar.y;
			gameBar.setScale(0.001F, 1.0F);
			gameBar.setPosition(gameBar.getX() - gameBar.getWidth() * 0.999F / 2.0F + 5.0F, gameBar.getY());
			scoreLabel = view.findChild("game_score");
			movesLabel = view.findChild("game_moves");
			// LevelState.reset runs before movesMode is read, so the label shows the move limit or
			// the time limit of the new level.
			LevelState.reset();
			if (LevelState.movesMode) {
				if (movesLabel != null) {
					((TextComponent) movesLabel.component).setText(String.valueOf(LevelConfig.moveLimit));
				}
			} else if (movesLabel != null) {
				((TextComponent) movesLabel.component).setText(String.valueOf(LevelConfig.timeLimit));
			}
			break;
		}
		case 18: {
			// Pause view (commands 58 and 59): stops the countdown in timed levels so the clock
			// does not run while the view is open.
			if (!LevelState.movesMode) {
				TimerManager.pause(GameView.clockTimer);
			}
			HualeActivity.showBanner(true, (byte) 8);
			float startX = view.x;
			float startY = view.y;
			view.y = startY + 100.0F;

			try {
				aurelienribon.tweenengine.g.a(view, 0, 1.6F).a(aurelienribon.tweenengine.a.i.b).a(startX, startY)
						.a(InitTask.tweenManager);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}

		case 14: {
			// Main menu: game data loads first. Each record table is seeded and stored on first
			// launch; otherwise the stored object replaces the field.
			GameData.loadItems();
			GameData.loadLevels();

			HualeActivity.showBanner(true, (byte) 8);
			if (!Storage.hasObject("wrc1")) {
				// Seeded scores fall with rank: rank 0 gets (3 − 0) × 100 = 300, and rank 2 gets
				// 100.
				for (int level = 0; level < 120; ++level) {
					for (int rank = 0; rank < 3; ++rank) {
						playerRecords1[level][rank][0] = "玩家1";
						playerRecords1[level][rank][1] = String
								.valueOf((3 - rank) * 100);
					}
				}
				Storage.put("wrc1", playerRecords1);
				Storage.commit();
			} else {
				playerRecords1 = (String[][][]) Storage.getObject("wrc1");
			}

			if (!Storage.hasObject("wrc2")) {
				for (int level = 0; level < 120; ++level) {
					for (int rank = 0; rank < 3; ++rank) {
						playerRecords2[level][rank][0] = "玩家2";
						playerRecords2[level][rank][1] = String
								.valueOf((3 - rank) * 100);
					}
				}
				Storage.put("wrc2", playerRecords2);
				Storage.commit();
			} else {
				playerRecords2 = (String[][][]) Storage.getObject("wrc2");
			}

			if (!Storage.hasObject("wrc3")) {
				for (int level = 0; level < 120; ++level) {
					for (int rank = 0; rank < 3; ++rank) {
						playerRecords3[level][rank][0] = "玩家3";
						playerRecords3[level][rank][1] = String
								.valueOf((3 - rank) * 100);
					}
				}
				Storage.put("wrc3", playerRecords3);
				Storage.commit();
			} else {
				playerRecords3 = (String[][][]) Storage.getObject("wrc3");
			}

			Audio.play("Main_bgm.ogg", true);
			loadItemCounts();
			if (!Storage.hasObject("isteach")) {
				// The loop starts at 1 and sets every flag to true except index 6.
				for (int step = 1; step < teachFlags.length; ++step) {
					if (step > 7 || step == 6) {
						teachFlags[step] = false;
					} else {
						teachFlags[step] = true;
					}
				}
				Storage.put("isteach", teachFlags);
				Storage.commit();
			} else {
				teachFlags = (boolean[]) Storage.getObject("isteach");
			}
			// Stored lives and max lives replace the defaults; when a key is missing, the current
			// value is written and committed.
			if (Storage.hasInt("gl")) {
				lives = Storage.getInt("gl");
			} else {
				Storage.put("gl", lives);
				Storage.commit();
			}
			if (Storage.hasInt("ml")) {
				maxLives = Storage.getInt("ml");
			} else {
				Storage.put("ml", maxLives);
				Storage.commit();
			}
			this.soundButton = view.findChild("mainSound");
			this.musicButton = view.findChild("mainMusic");
			// Both buttons start hidden until command 50 opens the panel. Their frame is 0 while
			// the setting is on and 1 while it is off.
			this.soundButton.setVisible(false);
			this.musicButton.setVisible(false);

			((AnimationComponent) this.musicButton.component).setProperty((byte) 4, new short[] { (short) (
					Audio.musicOn ? 0 : 1) });
			((AnimationComponent) this.soundButton.component).setProperty((byte) 4, new short[] { (short) (
					Audio.soundOn ? 0 : 1) });

			AnimationComponent moreGameAnimation = (AnimationComponent) view.findChild("moreGame").component;
			moreGameAnimation.setProperty((byte) 4, new short[] { 0 });
			this.playButton = view.findChild("mainPlay");

			// The pulse timer is created only once; later visits to the menu resume it instead of
			// adding a second listener.
			if (timerId == -1) {
				timerId = TimerManager.addEventListener(this, 1800, (byte) 2, 0,
						null);
			} else
				TimerManager.resume(timerId);
			break;
		}

		// The view's frame follows LevelConfig.levelType before the slide-in.
		case 12: {
			((AnimationComponent) view.component).setProperty((byte) 4,
					new short[] { (byte) LevelConfig.levelType });
			float startX = view.x;
			float startY = view.y;
			view.y = startY + 100.0F;

			try {
				aurelienribon.tweenengine.g.a(view, 0, 1.6F).a(aurelienribon.tweenengine.a.i.b).a(startX, startY)
						.a(InitTask.tweenManager);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}

		case 3: {
			float startX = view.x;
			float startY = view.y;
			view.y = startY + 100.0F;

			try {
				aurelienribon.tweenengine.g.a(view, 0, 1.6F).a(aurelienribon.tweenengine.a.i.b).a(startX, startY)
						.a(InitTask.tweenManager);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}

		case 7: {
			Widget widget = view.findChild("prize");
			// Purchase view: the prize frame and the displayed price follow SuccessView.prizeId,
			// showing 1500 for the tool pack and 1200 otherwise.
			int prizeFrame = GameData.getPrizeFrame(SuccessView.prizeId);
			((AnimationComponent) widget.component).setProperty((byte) 4,
					new short[] { (short) prizeFrame });
			widget = view.findChild("price");
			int price = SuccessView.prizeId == GameData.TOOL_PACK ? 1500 : 1200;
			((TextComponent) widget.component).setText(String.valueOf(price));
			break;
		}

		// Buy dialog: its frame is dialogAction, so callers must set dialogAction before they show
		// it.
		case 5: {
			((AnimationComponent) view.component).setProperty((byte) 4,
					new short[] { (byte) dialogAction });
			float startX = view.x;
			float startY = view.y;
			view.y = startY + 100.0F;

			try {
				aurelienribon.tweenengine.g.a(view, 0, 1.6F).a(aurelienribon.tweenengine.a.i.b).a(startX, startY)
						.a(InitTask.tweenManager);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}

		case 19: {
			// Revive view: keeps its four buttons so that command 61 can slide them away.
			this.outButton = view.findChild("out");
			this.resumePlayButton = view.findChild("resuPlayon");
			this.resumeEndButton = view.findChild("resuEnd");
			this.processButton = view.findChild("process");
			break;
		}

		case 22: {
			// Stage view: loads points and the gift flags, writing defaults for missing keys, and
			// commits once at the end.
			if (Storage.hasInt("pts")) {
				points = Storage.getInt("pts");
			} else {
				Storage.put("pts", 0);
			}
			if (Storage.hasBoolean("sendbrush")) {
				brushSent = Storage.getBoolean("sendbrush");
			} else {
				Storage.put("sendbrush", false);
			}
			if (Storage.hasBoolean("sendknock")) {
				knockSent = Storage.getBoolean("sendknock");
			} else {
				Storage.put("sendknock", false);
			}
			Storage.commit();
			stageLevelLabel = view.findChild("stageshop_levelNum");
			((TextComponent) stageLevelLabel.component).setText(String
					.valueOf(levelNum));
			starLabel = view.findChild("star");
			targetScoreLabel = view.findChild("targetScore");
			// The target shown defaults to the one-star threshold. In world 0, a best score above
			// that threshold is shown instead.
			targetScore = LevelConfig.starScores[0];
			int stars;
			// The star display changes only when a map stage is current; a negative star value is
			// shown as 0.
			if (MapView.currentStage != null) {
				stars = GameData.getStars(MapView.currentStage.getId());
				if (stars < 0) {
					stars = 0;
				}
				((AnimationComponent) starLabel.component).setProperty((byte) 4, new short[] {
						(byte) stars });
			}
			if (worldMode == 0 && bestScores1[levelNum - 1] > LevelConfig.starScores[0])
				targetScore = bestScores1[levelNum - 1];
			((TextComponent) targetScoreLabel.component)
					.setText(String.valueOf(targetScore));

			// Each stage view starts with an empty booster list and no slot selected, so the first
			// tap on an owned slot selects it.
			selectedItems.clear();
			pendingItemButton = null;
			slotSelected1 = false;
			slotSelected2 = false;
			slotSelected3 = false;
			break;
		}

		case 23: {
			// Success view: adds a particle at 100,0 with property 2 set to 1.
			Widget particle = new Widget(null);
			particle.setFrame(Assets.get("particle", 1));
			((AnimationComponent) particle.component).setProperty((byte) 2, new short[] {
					1 });
			view.addChild(particle);
			particle.setPosition(100.0f, 0.0f);
			newHighWidget = view.findChild("newHight");
			// The new-high check uses GameData's key for the level, (worldMode + 1) × 100 +
			// levelNum, so world 0, level 12 gives 112. When the score is higher, the badge fades
			// in from 0.1 alpha and shrinks from 5× scale to normal over 2.5 seconds.
			if (score > GameData.getBestScore((worldMode + 1) * 100 + levelNum)) {
				newHighWidget.setAlpha(0.1F);
				newHighWidget.setTransform(newHighWidget.width / 2, newHighWidget.height / 2, 5.0F, 5.0F);
				FadeAction.fadeTo(newHighWidget, 1.0f, 2.5f);
				ScaleAction.scaleTo(newHighWidget, 1.0f, 1.0f, 2.5f);
			} else {
				newHighWidget.setVisible(false);
			}
			successScoreLabel = view.findChild("success_score");
			((TextComponent) successScoreLabel.component)
					.setText(String.valueOf(score));
			successLevelLabel = view.findChild("success_levelnum");
			((TextComponent) successLevelLabel.component)
					.setText(String.valueOf(levelNum));
			Audio.play("success.ogg", false);
			// Only a higher score updates the bests. addStarTotal runs first because it grades the
			// old best.
			if (worldMode == 0) {
				if (score > bestScores1[levelNum - 1]) {
					addStarTotal(score);
					saveBestScore(score);
				}
			} else if (worldMode == 1) {
				if (score > bestScores2[levelNum - 1]) {
					addStarTotal(score);
					saveBestScore(score);
				}
			} else if (worldMode == 2) {
				if (score > bestScores3[levelNum - 1]) {
					addStarTotal(score);
					saveBestScore(score);
				}
			}
			break;
		}

		case 9: {
			// Fail view: fills in the score and level, then plays the failure sound.
			failScoreLabel = view.findChild("fail_score");
			((TextComponent) failScoreLabel.component)
					.setText(String.valueOf(score));
			failLevelLabel = view.findChild("fail_levelnum");
			((TextComponent) failLevelLabel.component)
					.setText(String.valueOf(levelNum));
			Audio.play("failed.mp3", false);
			break;
		}

		case 6: {
			// Coin dialog: its frame is moneyDialogType, 14 or 15, set by whichever command opened
			// it.
			AnimationComponent animation = (AnimationComponent) view.component;
			animation.setProperty((byte) 4,
					new short[] { (byte) moneyDialogType });
			float startX = view.x;
			float startY = view.y;
			view.y = startY + 100.0F;
			try {
				aurelienribon.tweenengine.g.a(view, 0, 1.6F).a(aurelienribon.tweenengine.a.i.b).a(startX, startY)
						.a(InitTask.tweenManager);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}

		case 25: {
			float startX = view.x;
			float startY = view.y;
			view.y = startY + 100.0F;
			try {
				aurelienribon.tweenengine.g.a(view, 0, 1.6F).a(aurelienribon.tweenengine.a.i.b).a(startX, startY)
						.a(InitTask.tweenManager);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}

		default:
			break;
		}
	}

	@Override
	protected final boolean onCommand(byte command) {
		boolean done = false;
		switch (currentView.id) {
			case 2://active
				switch (command)
				{
					case 14:
						CandyCrushActivity.activate();
						SceneManager.close("active");
						break;
				}
				break;

			case 16:
				switch (command) {
					case 53://返回
						// Back: closes the map, stops its timer and resets the id to -1, then
						// returns to the main menu.
						MapView.close();
						MapView.backPressed = true;
						TimerManager.stop(WorldView.timer);
						WorldView.timer = -1;
						SceneManager.show(null, "main", true, new Object[0]);
						break;
					case 54://新手礼包
						SceneManager.show(null, "novicepackage");
						break;
					case 55:
						// The map reward can be claimed once; rewardReady is cleared after the
						// claim.
						if (MapView.rewardReady) {
							MapView.hideReward();
							GameData.claimMapReward();
							MapView.rewardReady = false;
						}
						break;
					case 56://金币
						moneyDialogType = 14;
						SceneManager.show(null, "dialog_money");
						break;
					case 27://体力
						// No lives dialog opens while the unlimited-lives item count is 999. With
						// full lives the dialog offers a life slot (type 4, action 9, price 500);
						// otherwise it offers lives (type 6, action 10, price 300).
						if (Profile.get().getItems().get(GameData.UNLIMITED_LIVES) != 999) {
							if (lives == maxLives) {
								dialogType = 4;
								dialogAction = 9;
							} else {
								dialogType = 6;
								dialogAction = 10;
							}
							SceneManager.show(null, "dialog");
						}
						break;
					case 28://每日礼包
						SceneManager.show(null, "dailypackage");
						break;
					case 29:
						HualeFacade.Instance().showFreeCoin();
						break;
				}
				break;

			case 3:
				switch (command) {
					case 15:
						if (currentView != null) {
							// The daily view slides up to y −800 over 0.8 seconds, and the
							// completion callback depends on whether it was closed or claimed.
							MoveAction.moveTo(currentView, currentView.x,
									-800.0f, 0.8f).setOnComplete(new DailyCloseDone(this));
						}
						break;
					case 16:
						MoveAction.moveTo(currentView, currentView.x,
								-800.0f, 0.8f).setOnComplete(new DailyClaimDone(this));
						break;
				}

				break;

			case 4:
				switch (command) {
					case 18:
						CandyCrushActivity.onHelp();
						break;
				}
				break;

			case 25:
				switch (command) {
					case 83:
						// Declining the rating prompt only resets points to 0 and slides the view
						// away.
						points = 0;
						Storage.put("pts", points);
						Storage.commit();
						MoveAction.moveTo(currentView, currentView.x, -800.0f, 0.8f).setOnComplete(new RatingCloseDone(this));
						break;

					case 84:
						// Accepting opens LinkConfig.urlFormat filled with the package name, but
						// only when InitTask flag 128 is set. In every case invincible is stored
						// as true and points are reset.
						if (InitTask.hasFlag(128)) {
							Links.open(String.format(LinkConfig.urlFormat, AppInfo.packageName));
						}
						invincible = true;
						points = 0;
						Storage.put("iv", invincible);
						Storage.put("pts", points);
						Storage.commit();
						MoveAction.moveTo(currentView, currentView.x, -800.0f, 0.8f).setOnComplete(new RatingAcceptDone(this));
						break;
				}
				break;

			case 5: //dialog
				switch (command) {
					case 19:
						if (currentView != null) {
							MoveAction.moveTo(currentView, currentView.x,
									-800.0f, 0.8f).setOnComplete(new DialogCloseDone(this));
						}
						break;
					case 20:
						// Actions above 13 are ignored and the dialog stays open. Price: 500 for
						// action 9; 100, 200 and 300 for actions 11 to 13; 300 for 0 to 8 and for
						// 10.
						if (dialogAction <= 13) {
							int price;
							if (dialogAction >= 9 && dialogAction != 10) {
								if (dialogAction == 9) {
									price = 500;
								} else if (dialogAction == 11) {
									price = 100;
								} else if (dialogAction == 12) {
									price = 200;
								} else if (dialogAction == 13) {
									price = 300;
								} else {
									price = 0;
								}
							} else {
								price = 300;
							}

							// A shortfall picks the coin offer. With 150 coins and a price of 200
							// the balance would be −50, within 500 of zero, so the small offer
							// (14) opens; a deeper shortfall opens 15. Coins are charged only when
							// the balance stays at zero or above.
							int coins = GameData.getCoins();
							if (coins - price >= -500 && coins - price < 0) {
								moneyDialogType = 14;
								SceneManager.show(null, "dialog_money");
							} else if (coins - price < -500) {
								moneyDialogType = 15;
								SceneManager.show(null, "dialog_money");
							} else {
								GameData.setCoins(coins - price);
								// Type 0 comes from the in-game buttons, which paused the
								// countdown in timed levels, so the clock resumes before the
								// purchase.
								if (dialogType == 0)
								{
									if (!LevelState.movesMode) {
										TimerManager.resume(GameView.clockTimer);

									}
									if (dialogAction == 3) {
										CandyCrushActivity.buyAddTime();
									} else if (dialogAction == 6) {
										CandyCrushActivity.buyAddMoves();
									} else if (dialogAction == 7) {
										CandyCrushActivity.buyKnock();
									} else if (dialogAction == 8) {
										CandyCrushActivity.buyBrush();
									}
									GameView.resetTools();
								} else if (dialogType == 1) {
									// Type 1 comes from a stage slot, where dialogAction is the
									// slot value minus 1, so actions 0 to 8 match slot values 1 to
									// 9.
									switch (dialogAction) {
										case 0:
											CandyCrushActivity.buyFirstBooster();
											break;
										case 1:
											CandyCrushActivity.buySecondBooster();
											break;
										case 2:
											CandyCrushActivity.buyThirdBooster();
											break;
										case 3:
											CandyCrushActivity.buyAddTime();
											break;
										case 4:
											CandyCrushActivity.buyFifthBooster();
											break;
										case 5:
											CandyCrushActivity.buySixthBooster();
											break;
										case 6:
											CandyCrushActivity.buyAddMoves();
											break;
										case 7:
											CandyCrushActivity.buyKnock();
											break;
										case 8:
											CandyCrushActivity.buyBrush();
									}
								} else if (dialogType == 2) {
									if (dialogAction == 8) {
										CandyCrushActivity.buyBrush();
									} else if (dialogAction == 7) {
										CandyCrushActivity.buyKnock();
									}
								} else if (dialogType == 3) {
									if (dialogAction == 3) {
										CandyCrushActivity.buyAddTime();
									} else if (dialogAction == 6) {
										CandyCrushActivity.buyAddMoves();
									}
								} else if (dialogType == 4) {
									CandyCrushActivity.buyLifeSlot();
								} else if (dialogType == 5) {
									CandyCrushActivity.buyAddMoves();
								} else if (dialogType == 7 || dialogType == 6) {
									CandyCrushActivity.buyLives();
								} else if (dialogType == 8) {
									// Buying keys sets the key count to 3 rather than adding to
									// it, then refreshes the unlock view and the map.
									Profile.get().getItems().put(GameData.KEY, 3);
									GameData.saveProfile(Profile.get());
									UnlockNewWorldView.keyCount = 3;

									UnlockNewWorldView.refreshKeys();
									UnlockNewWorldView.refreshButtons();
									MapView.refresh();
								}
								// The dialog closes only after a charge; when a coin offer opens
								// for a shortfall, this dialog stays in place.
								done = true;
								if (MapView.hudWidget != null && MapView.hudWidget.component != null) {
									MapView.refresh();
								}
							}
						}
						if (currentView != null && done) {
							MoveAction.moveTo(currentView, currentView.x,
									-800.0f, 0.8f).setOnComplete(new DialogBuyDone(this));
						}
						break;
				}
				break;

			case 6:  //dialog_money

				switch (command)
				{
					case 19:
						if (currentView != null)
						{
							MoveAction.moveTo(currentView, currentView.x, -800.0F, 0.8F).setOnComplete(new MoneyCloseDone(this));
						}
						break;

					case 20:
						// Type 14 buys the small coin pack; any other type buys the large one.
						if (moneyDialogType == 14)
						{
							CandyCrushActivity.buySmallCoins();
						}
						else
						{
							CandyCrushActivity.buyLargeCoins();
						}
						if (currentView != null)
						{
							MoveAction.moveTo(currentView, currentView.x, -800.0F, 0.8F).setOnComplete(new MoneyBuyDone(this));
						}
						break;

				}
				break;

			case 7:
				switch (command)
				{
					case 22: {
						// Fixed cost of 1000. A shortfall up to 400 opens offer 14 and a larger
						// one opens 15; for example 500 coins gives −500, more than 400 short, so
						// 15.
						int coins = GameData.getCoins();
						if (coins - 1000 >= -400 && coins - 1000 < 0)
						{
							moneyDialogType = 14;
							SceneManager.show(null, "dialog_money");
						}
						else if (coins - 1000 < -400)
						{
							moneyDialogType = 15;
							SceneManager.show(null, "dialog_money");
						}
						else
						{
							coins -= 1000;
							GameData.setCoins(coins);
							GameData.deliverItem(selectedItem);
							done = true;
							// Buying unlimited lives also stores 999 as the lives count.
							if (selectedItem == GameData.UNLIMITED_LIVES)
							{
								Storage.put("gl", 999);
								Storage.commit();
							}
						}
						if (done)
						{
							SceneManager.close("epicitem");
						}
						break;
					}

				}
				break;

			case 8:
				switch (command)
				{
					case 23:
						if (currentView != null)
						{
							MoveAction.moveTo(currentView, currentView.x, -800.0F, 0.8F).setOnComplete(new InfoCloseDone(this));
						}
						break;
				}
				break;

			case 9:
				switch (command)
				{
					case 27:
						// Same lives logic as the map, but the dialog for less than full lives
						// uses type 7.
						FailView.dismiss();
						if (Profile.get().getItems().get(GameData.UNLIMITED_LIVES) != 999) {
							if (lives == maxLives) {
								dialogType = 4;
								dialogAction = 9;
							} else {
								dialogType = 7;
								dialogAction = 10;
							}
							SceneManager.show(null, "dialog");
						}
						break;
					case 28:
						SceneManager.show(null, "dailypackage");
						break;

					case 29:
						HualeFacade.Instance().showFreeCoin();
						break;

					case 30:
						FailView.dismiss();
						TimerManager.stop(FailView.timer);
						FailView.timer = -1;
						SceneManager.show("MapView", "map",
								false, new Object[0]);
						break;
					case 25:
						// Retry: with no lives the buy-life view opens; otherwise the fail timer
						// is stopped and the stage view opens. The fail view is dismissed either
						// way.
						if (lives <= 0)
						{
							SceneManager.show("BuyLifeView", "buylife", new Object[]{false});
						}
						else
						{
							TimerManager.stop(FailView.timer);
							FailView.timer = -1;
							SceneManager.show("StageView", "stageshop", false, new Object[0]);
						}
						FailView.dismiss();
						break;
					case 26:
						FailView.dismiss();
						TimerManager.stop(FailView.timer);
						FailView.timer = -1;
						SceneManager.show("MapView", "map", false, new Object[0]);
						break;
				}
				break;

			case 10: //game
				switch (command)
				{
					case 31:
						// Brush: the knock button is disabled first and is enabled again only when
						// no brush is owned and the buy dialog opens. During the guide, the guide
						// image advances one step.
						GameView.knockButton.setEnabled(false);
						if (itemCounts[8] > 0) {
							useItem("brush");
							if (GameView.guideOn) {
								GameView.guideStep += 1;
								GameView.guideImage.setFrame(Assets.get("helplguide6", GameView.guideStep));
								GameView.nextGuide();
								GameView.brushButton.setEnabled(false);
							}
						} else {
							if (!LevelState.movesMode) {
								TimerManager.pause(GameView.clockTimer);

							}
							GameView.knockButton.setEnabled(true);
							dialogType = 0;
							dialogAction = 8;
							SceneManager.show(null, "dialog");
						}
						break;

					case 39:
						// Guide step for the knock tool: restores touch input and hides the guide
						// before the knock handling below.
						GameView.setTouchEnabled(GameView.inputState);
						GameView.guideWaiting = false;
						GameView.hideGuide();
						GameView.brushButton.setEnabled(false);
						// falls through to the knocking handling
					case 33:
						// With knock stock, the tool toggles and the guide advances. Without
						// stock, the clock pauses in timed levels and a type 0, action 7 dialog
						// opens.
						if (itemCounts[7] > 0) {
							useItem("knocking");
							if (GameView.guideOn) {
								GameView.guideStep += 1;
								GameView.guideImage.setFrame(Assets.get("helplguide4", GameView.guideStep));
								GameView.nextGuide();
								GameView.brushButton.setEnabled(false);
							}
						} else {
							if (!LevelState.movesMode) {
								TimerManager.pause(GameView.clockTimer);

							}
							GameView.brushButton.setEnabled(true);
							dialogType = 0;
							dialogAction = 7;
							SceneManager.show(null, "dialog");
						}
						break;
					case 34:
						if (!LevelState.movesMode) {
							TimerManager.pause(GameView.clockTimer);

						}
						SceneManager.show(null, "pause");
						break;
					case 36:
						// Extra time or moves from the HUD: pauses the clock in either mode, then
						// opens a type 3 dialog with action 6 for moves or 3 for time.
						TimerManager.pause(GameView.clockTimer);

						if (LevelState.movesMode) {
							dialogType = 3;
							dialogAction = 6;
							SceneManager.show(null, "dialog");
						} else {
							dialogType = 3;
							dialogAction = 3;
							SceneManager.show(null, "dialog");
						}
						break;
					case 37://引导
						// Slides the guide panel out and ends the guide, without the arrival
						// callback that playFlyAnimation uses.
						MoveAction.moveTo(GameView.guidePanel,
								-380.0f, 540.0F, 1.8f);
						GameView.endGuide();
						break;
					case 38://引导
						// Guide command: restores touch input and ends the guide, then runs the
						// add-item handling below.
						GameView.setTouchEnabled(GameView.inputState);
						GameView.guideWaiting = false;
						GameView.hideGuide();
						GameView.guideOn = false;
						GameView.brushButton.setEnabled(false);
						// falls through to the add-item handling
					case 32:
						// Timed levels spend itemCounts[3] and move levels spend itemCounts[6].
						// When stock is empty, 0 is saved and the matching buy dialog (action 3 or
						// 6) opens; the clock pauses only in timed levels.
						if (!LevelState.movesMode) {
							if (itemCounts[3] > 0) {
								itemCounts[3] -= 1;
								saveItemCounts();
								useItem("add");
							} else {
								TimerManager.pause(GameView.clockTimer);
								itemCounts[3] = 0;
								saveItemCounts();
								dialogType = 0;
								dialogAction = 3;
								SceneManager.show(null, "dialog");
							}
						} else {
							if (itemCounts[6] > 0) {
								itemCounts[6] -= 1;
								saveItemCounts();
								useItem("add");
							} else {
								itemCounts[6] = 0;
								saveItemCounts();
								dialogType = 0;
								dialogAction = 6;
								SceneManager.show(null, "dialog");
							}
						}
						break;
					case 40:
					{
						if (!LevelState.movesMode) {
							TimerManager.pause(GameView.clockTimer);

						}
						SceneManager.show(null, "pause");
						break;
					}
				}
				break;
			case 11:
				switch (command)
				{
					case 41:
						SceneManager.show("MapView", "map", false, new Object[0]);
						break;
				}
				break;

			case 22: //stageview
				switch (command)
				{
					case 69:
						// Start: stops the stage timer, clears score and grants the gifts on
						// levels 5 and 7 before the game view opens. grantItem's commit also
						// stores the gift flag.
						TimerManager.stop(StageView.timer);
						StageView.timer = -1;
						score = 0;
						if (levelNum == 5) {
							if (!knockSent) {
								knockSent = true;
								Storage.put("sendknock", knockSent);
								grantItem(7);
							}
						}
						if (levelNum == 7) {
							if (!brushSent) {
								brushSent = true;
								Storage.put("sendbrush", brushSent);
								grantItem(8);
							}
						}
						SceneManager.show("GameView", "game", false, new Object[0]);
						break;
					case 67:
						// Slot 1: a slot value of 0 ignores the tap. dialogAction is set first so
						// that a buy dialog shows the right item. An owned item toggles selection
						// and the queue; an unowned one opens the dialog and remembers the slot
						// for addItem.
						if (LevelConfig.itemSlots[0] != 0) {
							dialogType = 1;
							dialogAction = LevelConfig.itemSlots[0] - 1;
							int itemId = GameData.slotItemIds.get(LevelConfig.itemSlots[0]);
							if (Profile.get().getItems().get(itemId) > 0) {
								if (slotSelected1) {
									StageView.deselect(StageView.slot1);
									selectedItems.remove(Integer.valueOf(LevelConfig.itemSlots[0]));
								} else {
									StageView.select(StageView.slot1);
									selectedItems.add(LevelConfig.itemSlots[0]);
								}
								slotSelected1 = !slotSelected1;
							} else {
								SceneManager.show(null, "dialog");
								pendingItemButton = StageView.slot1;
							}
						}


						break;
					case 70:
						// Slots 2 and 3 follow slot 1, each with its own flag and itemSlots entry.
						if (LevelConfig.itemSlots[1] != 0) {
							dialogType = 1;
							dialogAction = LevelConfig.itemSlots[1] - 1;
							int itemId = GameData.slotItemIds.get(LevelConfig.itemSlots[1]);
							if (Profile.get().getItems().get(itemId) > 0) {
								if (slotSelected2) {
									StageView.deselect(StageView.slot2);
									selectedItems.remove(Integer.valueOf(LevelConfig.itemSlots[1]));
								} else {
									StageView.select(StageView.slot2);
									selectedItems.add(LevelConfig.itemSlots[1]);
								}
								slotSelected2 = !slotSelected2;
							} else {
								SceneManager.show(null, "dialog");
								pendingItemButton = StageView.slot2;
							}
						}

						break;
					case 71:
						if (LevelConfig.itemSlots[2] != 0) {
							dialogType = 1;
							dialogAction = LevelConfig.itemSlots[2] - 1;
							int itemId = GameData.slotItemIds.get(LevelConfig.itemSlots[2]);
							if (Profile.get().getItems().get(itemId) > 0) {
								if (slotSelected3) {
									StageView.deselect(StageView.slot3);
									selectedItems.remove(Integer.valueOf(LevelConfig.itemSlots[2]));
								} else {
									StageView.select(StageView.slot3);
									selectedItems.add(LevelConfig.itemSlots[2]);
								}
								slotSelected3 = !slotSelected3;
							} else {
								SceneManager.show(null, "dialog");
								pendingItemButton = StageView.slot3;
							}
						}

						break;
					case 72:
						SceneManager.show(null, "help");
						break;
					case 73://back
						TimerManager.stop(StageView.timer);
						StageView.timer = -1;
						SceneManager.show("MapView", "map", false, new Object[0]);
						break;
					case 68:
						TimerManager.stop(StageView.timer);
						StageView.timer = -1;
						SceneManager.show("MapView", "map", false, new Object[0]);
						break;
				}
				break;

			case 12:
				switch (command)
				{
					case 42:
						if (currentView != null)
						{
							MoveAction.moveTo(currentView, currentView.x, -800.0F, 0.8F).setOnComplete(new ExitCloseDone(this));
						}
						break;

				}
				break;

			case 14:
				switch (command)
				{
					case 45:
						// The music flag flips and the button frame follows it (0 on, 1 off). The
						// track restarts only when music is turned on, and the setting is
						// committed.
						Audio.musicOn = !Audio.musicOn;
						((AnimationComponent) musicButton.component).setProperty((byte) 4, new short[] {
								(short) (Audio.musicOn ? 0 : 1) });
						musicButton.setPressed(false);
						if (Audio.musicOn) {
							Audio.play("Main_bgm.ogg", true);

						}
						Audio.setMusicOn(Audio.musicOn);
						Storage.commit();
						break;
					case 44:
						// The sound flag flips the same way as music, without playing anything.
						Audio.soundOn = !Audio.soundOn;
						((AnimationComponent) soundButton.component).setProperty((byte) 4, new short[] {
								(short) (Audio.soundOn ? 0 : 1) });
						soundButton.setPressed(false);

						Audio.setSoundOn(Audio.soundOn);
						Storage.commit();
						break;
					case 48:
						HualeActivity.showMoreGames();
						break;
					case 29:
						HualeFacade.Instance().showFreeCoin();
						break;

					case 47://play 开始游戏
						// Play: stops the pulse timer. A profile at level 101 goes to the story
						// view first; any other level goes to the map.
						TimerManager.stop(timerId);
						timerId = -1;
						if (Profile.get().getLevel() == 101) {
							SceneManager.show("StoryView", "guochang", false, new Object[0]);
						} else {
							SceneManager.show("MapView", "map",
									false, new Object[0]);
						}
						break;
					case 49:
						SceneManager.show(null, "exit");
						break;
					case 50:
						soundButton.setVisible(true);
						musicButton.setVisible(true);
						// Opening the panel tweens the sound and music buttons to y 603 and 655;
						// closing it sends both to 723. panelOpen records which.
						if (!panelOpen) {
							try {
								aurelienribon.tweenengine.g.a(soundButton, 0, 0.6f)
										.a(aurelienribon.tweenengine.a.e.b)
										.a(15.0f, 603.0f).a(InitTask.tweenManager);
								aurelienribon.tweenengine.g.a(musicButton, 0, 0.8f)
										.a(aurelienribon.tweenengine.a.e.b)
										.a(15.0f, 655.0f).a(InitTask.tweenManager);
							} catch (Exception exception) {
								exception.printStackTrace();
							}

							panelOpen = true;
						} else {
							try {
								aurelienribon.tweenengine.g.a(soundButton, 0, 0.4f)
										.a(aurelienribon.tweenengine.a.e.b)
										.a(15.0f, 723.0f).a(InitTask.tweenManager);
								aurelienribon.tweenengine.g.a(musicButton, 0, 0.4f)
										.a(aurelienribon.tweenengine.a.e.b)
										.a(15.0f, 723.0f).a(InitTask.tweenManager);
							} catch (Exception exception) {
								exception.printStackTrace();
							}

							panelOpen = false;
						}
						break;
				}
				break;

			case 17:
				switch (command)
				{
					case 57:
						CandyCrushActivity.confirmOffer();
						break;
				}
				break;

			case 18:
				switch (command)
				{
					case 58:
						// Quit from pause: starts the timer system and stops the level's timers. A
						// score at or above the goal for the mode counts as a win and is stored.
						// Below the goal the fail view opens with revivePending set, and loseLife
						// is called only while lives remain.
						TimerManager.start();
						TimerManager.stop(GameView.gameTimer);
						if (!LevelState.movesMode) {
							TimerManager.stop(GameView.clockTimer);
						}
						if (LevelState.movesMode && GameView.score >= LevelState.movesGoal
								|| !LevelState.movesMode && GameView.score >= LevelState.timeGoal) {
							if (worldMode == 0) {
								if (score > bestScores1[levelNum - 1]) {
									scores1[levelNum - 1] = score;

									saveBestScore(score);
								}
							} else if (worldMode == 1) {
								if (score > bestScores2[levelNum - 1]) {
									scores2[levelNum - 1] = score;

									saveBestScore(score);
								}
							} else if (worldMode == 2 && score > bestScores3[levelNum - 1]) {
								scores3[levelNum - 1] = score;

								saveBestScore(score);
							}
							// The last winning score is stored whether or not it beat the best,
							// and score is then cleared.
							if (worldMode == 0) {
								scores1[levelNum - 1] = score;
								Storage.put("score1", scores1);
							} else if (worldMode == 1) {
								scores2[levelNum - 1] = score;
								Storage.put("score2", scores2);
							} else if (worldMode == 2) {
								scores3[levelNum - 1] = score;
								Storage.put("score3", scores3);
							}
							Storage.commit();
							score = 0;
							SceneManager.show("MapView", "map",
									false, new Object[0]);
						} else if (lives > 0) {
							GameView.loseLife();
							revivePending = true;
							Audio.playSound("resurrection.mp3");
							SceneManager.show("FailView", "fail",
									false, new Object[0]);
						} else {
							revivePending = true;
							Audio.playSound("resurrection.mp3");
							SceneManager.show("FailView", "fail",
									false, new Object[0]);
						}
						break;
					case 59://cancel
						// Cancel closes view 18 and resumes the clock in timed levels.
						SceneManager.close(18);
						if (!LevelState.movesMode) {
							TimerManager.resume(GameView.clockTimer);
						}
						break;
				}
				break;

			case 19:
				switch (command)
				{
					case 61://resume 继续游戏
						// Revive: reloads the counts and needs an extra-moves item (index 6). With
						// one, the game timer resumes, the four revive buttons slide off screen
						// with ResumeDone on the last, and the item is spent and saved. Without
						// one, a type 5 dialog offers moves.
						loadItemCounts();
						if (itemCounts[6] != 0) {
							GameView.resetTools();
							TimerManager.resume(GameView.gameTimer);
							float outX = outButton.x;
							float outY = outButton.y;
							float playX = resumePlayButton.x;
							float playY = resumePlayButton.y;
							float endX = resumeEndButton.x;
							float endY = resumeEndButton.y;
							float processX = processButton.x;
							float processY = processButton.y;
							MoveAction.moveTo(outButton, outX, outY - 500.0f,
									1.0f);
							MoveAction.moveTo(
									resumePlayButton,
									playX,
									playY - 600.0f,
									1.0f);
							MoveAction.moveTo(resumeEndButton, endX, endY - 700.0f, 1.0f);
							MoveAction.moveTo(processButton,
									processX,
									processY + 800.0f,
									1.0f).setOnComplete(new ResumeDone(this));
							itemCounts[6] -= 1;
							saveItemCounts();
							GameView.updateHud();
							GameView.reviveShown = false;
						} else {
							dialogType = 5;
							dialogAction = 6;
							SceneManager.show(null, "dialog");
						}
						break;
					case 62:
						// Giving up stops the game timer, blocks touch and calls loseLife before
						// the fail view opens.
						TimerManager.stop(GameView.gameTimer);
						GameView.setTouchEnabled(false);
						GameView.loseLife();
						SceneManager.show("FailView", "fail",
								false, new Object[0]);
						break;
				}
				break;

			case 23:
				switch (command)
				{
					case 74:
						// Replay: stops the success timer and returns to the stage view of the
						// same level.
						TimerManager.stop(SuccessView.timer);
						SuccessView.timer = -1;
						SceneManager.show("StageView", "stageshop", false, new Object[0]);
						break;

					case 75://大地图
						TimerManager.stop(SuccessView.timer);
						SuccessView.timer = -1;
						MapView.showNextStage = false;
						SceneManager.show("MapView", "map", false, new Object[0]);
						break;

					case 76:
						TimerManager.stop(SuccessView.timer);
						SuccessView.timer = -1;
						// Next: levelNum advances first. The next stage opens unless the current
						// stage ends its world, or the next one ends its world while it is not
						// key-unlocked (stars −2) and the world is not cleared; those cases open
						// the unlock-world view.
						levelNum += 1;
						if (!GameData.isWorldEnd(MapView.currentStage)
								&& (!GameData.isWorldEnd(new Stage(MapView.currentStage.getId() + 1))
										|| GameData.getStars(MapView.currentStage.getId() + 1) == -2
										|| GameView.worldCleared)) {
							// An open map shows the next stage itself; otherwise the stage is
							// opened directly.
							if (MapView.opened) {
								MapView.showNextStage = true;
								SceneManager.show("MapView", "map");
							} else {
								MapView.openStage(MapView.currentStage.getId() + 1);
							}
						} else {
							SceneManager.show("UnlockNewWorldView", "unlocknewworld");
						}
						break;

					case 77:
						CandyCrushActivity.claimSuccessBonus();
						break;

					case 78:
						// The prize can be claimed once; prizeAvailable is cleared before the
						// claim.
						if (SuccessView.prizeAvailable) {
							SuccessView.hidePrize();
							SuccessView.prizeAvailable = false;
							GameData.claimPrize(SuccessView.prizeId);
						}
						break;

					case 79:
						TimerManager.stop(SuccessView.timer);
						SuccessView.timer = -1;
						SceneManager.show("MapView", "map",
								false, new Object[0]);
						break;

					case 29:
						HualeFacade.Instance().showFreeCoin();
						break;
				}
				break;

			case 24:
				switch (command)
				{
					case 80:
						// Random level: picks one of the current stage's levels uniformly and
						// opens its stage view in the current world.
						Stage stage = MapView.currentStage;
						int index = new Random()
								.nextInt(stage.getLevels().size());
						int level = stage.getLevels().valueAt(index);

						SelectBar.selectLevel(level, worldMode + 1);

						SceneManager.show("StageView", "stageshop", false, new Object[0]);
						break;
					case 81:
						// Unlocking with keys spends 3, completes the stage and marks it with
						// stars −2, which the next-level check treats as unlocked. With fewer keys
						// the dialog sells the rest: 2 keys give action 11 (100 coins), 1 gives 12
						// (200), 0 gives 13 (300).
						int keys = Profile.get().getItems().get(GameData.KEY);
						if (keys >= 3) {
							Profile.get().getItems().put(GameData.KEY, keys - 3);
							GameData.saveProfile(Profile.get());
							MapView.showNextStage = true;
							MapView.stageUnlocked = true;
							GameData.completeStage(MapView.currentStage.getId());
							GameData.setStars(MapView.currentStage.getId(), -2);
							SceneManager.show("MapView", "map",
									false, new Object[0]);
						} else {
							dialogAction = 13 - keys;
							dialogType = 8;
							SceneManager.show(null, "dialog");
						}
						break;
					case 82:
						SceneManager.close("unlocknewworld");
						break;
				}
				break;
		}
		return true;
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		// Only the main-menu timer pulses the play button; other timer ids are ignored here.
		if (id == timerId) {
			LevelState.pulse(playButton, 0.96F, 0.98F, 1.04F);
		}
	}
}
