package com.alterex.MatchHero.view;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.LevelConfig;
import com.alterex.MatchHero.core.LevelState;
import com.alterex.MatchHero.core.Profile;
import com.alterex.MatchHero.ui.GameController;
import com.hlgames.lib.scene.SceneManager;
import com.hlgames.lib.util.Storage;
import com.hlgames.lib.widget.Assets;
import com.hlgames.lib.widget.TextComponent;
import com.hlgames.lib.widget.Widget;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

import java.util.Map;
import java.util.Random;

/**
 * The level being played: its HUD, tools, guide and timers. The game timer checks every half
 * second whether the moves or the time are used up; the clock counts the time limit down in time
 * mode. At the end a reached goal records the stars and opens the success view, else the revive
 * view opens. The board is a grid of coloured tiles: a drag of one tile onto a neighbour swaps
 * them when that makes a line of three or more of one colour, and a tap on a tile uses the knock
 * or brush tool while its mode is on.
 */
public class GameView extends Widget implements ITimerCallback {
	/** Moves or seconds that one add item or one revive gives. */
	public static final int EXTRA_MOVES = 5;
	public static final int EXTRA_TIME = 15;
	/** Frames of a guide; its last step ends it. */
	private static final int GUIDE_STEPS = 2;
	/** The board: its rows, columns and tile colours, the points of each cleared tile. */
	public static final int ROWS = 8;
	public static final int COLUMNS = 8;
	public static final int COLOURS = 5;
	public static final int POINTS = 50;
	/** Where the board's top left corner lies in the view, and a tile's side. */
	public static final float BOARD_X = 0.0F;
	public static final float BOARD_Y = 160.0F;
	public static final float TILE = 60.0F;

	public static Widget knockButton = null;
	public static Widget brushButton = null;
	public static Widget addButton = null;
	public static Widget guidePanel = null;
	public static Widget guideImage = null;
	public static short clockTimer = -1;
	public static short gameTimer = -1;
	public static int score = 0;
	public static int moves = 0;
	public static int time = 0;
	public static boolean brushMode = false;
	public static boolean knockMode = false;
	public static boolean toolMode = false;
	public static boolean guideOn = false;
	public static int guideStep = 0;
	public static boolean guideWaiting = false;
	public static boolean inputState = true;
	public static boolean reviveShown = false;
	public static boolean worldCleared = false;
	private static GameView view = null;
	private static Widget movesText = null;
	private static Widget scoreText = null;
	private static String guideName = null;
	private static float guideX = 0.0F;
	private static float guideY = 0.0F;
	/** Each tile's colour, row by row; deals and refills draw from random. */
	public static int[][] board = new int[ROWS][COLUMNS];
	public static Random random = new Random();
	private static boolean[][] cleared = new boolean[ROWS][COLUMNS];

	public GameView(Widget parent) {
		super(parent);
		view = this;
		knockButton = findChild("gameKnock");
		brushButton = findChild("gameBrush");
		addButton = findChild("gameAdd");
		guidePanel = findChild("guidePanel");
		guideImage = guidePanel.findChild("guideImage");
		movesText = findChild("game_moves");
		scoreText = findChild("game_score");
		// Timers of an earlier level that ended without stopping them.
		TimerManager.stop(gameTimer);
		TimerManager.stop(clockTimer);
		LevelState.reset();
		moves = LevelConfig.moveLimit;
		time = LevelConfig.timeLimit;
		score = 0;
		brushMode = false;
		knockMode = false;
		toolMode = false;
		reviveShown = false;
		setTouchEnabled(true);
		deal();
		// Replaying a world whose last level was passed opens each next stage without keys.
		worldCleared = Profile.get().getLevel() / 100 > GameController.worldMode + 1;
		useBoosters();
		GameController.initItems();
		resetTools();
		updateHud();
		startGuide();
		gameTimer = TimerManager.addEventListener(this, 500, (byte) 2, 0, null);
		if (LevelState.movesMode) {
			clockTimer = -1;
		} else {
			clockTimer = TimerManager.addEventListener(this, 1000, (byte) 2, 0, null);
		}
	}

	/**
	 * The boosters chosen in the stage view are used up; add time (slot 4) and moves (slot 7)
	 * give their bonus here.
	 */
	private static void useBoosters() {
		Map<Integer, Integer> items = Profile.get().getItems();
		for (int slot : GameController.selectedItems) {
			int item = GameData.slotItemIds.get(slot);
			int count = items.get(item);
			if (count > 0) {
				items.put(item, count - 1);
				if (slot == 4) {
					time += EXTRA_TIME;
				} else if (slot == 7) {
					moves += EXTRA_MOVES;
				}
			}
		}
		GameController.selectedItems.clear();
		GameData.saveProfile(Profile.get());
	}

	/**
	 * World 0's levels 1 to 7 show their guide once, while their teach flag is set; level n uses
	 * the sheet "helplguide" + (n - 1). Touch input is off until a guide button is tapped.
	 */
	private void startGuide() {
		int level = GameController.levelNum;
		guideOn = (GameController.worldMode == 0) && (level < GameController.teachFlags.length)
				&& GameController.teachFlags[level];
		guideWaiting = false;
		guideStep = 0;
		guideX = guidePanel.x;
		guideY = guidePanel.y;
		if (guideOn) {
			GameController.teachFlags[level] = false;
			Storage.put("isteach", GameController.teachFlags);
			Storage.commit();
			guideName = "helplguide" + (level - 1);
			guideImage.setFrame(Assets.get(guideName, 0));
			guidePanel.setVisible(true);
			inputState = enabled;
			setTouchEnabled(false);
			guideWaiting = true;
		} else {
			guidePanel.setVisible(false);
		}
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		if (id == clockTimer) {
			if (time > 0) {
				time -= 1;
				updateHud();
			}
		} else if (id == gameTimer) {
			checkEnd();
		}
	}

	private static void checkEnd() {
		if (reviveShown || (LevelState.movesMode ? moves > 0 : time > 0)) {
			return;
		}
		int goal = LevelState.movesMode ? LevelState.movesGoal : LevelState.timeGoal;
		if (score >= goal) {
			TimerManager.stop(gameTimer);
			TimerManager.stop(clockTimer);
			gameTimer = -1;
			clockTimer = -1;
			GameController.score = score;
			// The success view shows and rewards this play's stars; a replay below the best
			// keeps the best's stars stored.
			int stage = (GameController.worldMode + 1) * 100 + GameController.levelNum;
			int kept = GameData.getStars(stage);
			GameController.recordStars(score);
			if (GameData.getBestScore(stage) > score) {
				GameData.setStars(stage, kept);
			}
			GameData.completeStage(GameData.nextStage(stage));
			// Each won level counts toward the rating prompt, which opens at 5.
			GameController.points += 1;
			Storage.put("pts", GameController.points);
			Storage.commit();
			SceneManager.show("SuccessView", "success", false, new Object[0]);
			if (GameController.points >= 5) {
				SceneManager.show(null, "rating");
			}
		} else {
			reviveShown = true;
			TimerManager.pause(gameTimer);
			setTouchEnabled(false);
			SceneManager.show("ResuscitationView", "resuscitation", new Object[0]);
		}
	}

	/**
	 * Play goes on after a revive, with the extra moves or time.
	 */
	public static void revive() {
		if (LevelState.movesMode) {
			moves += EXTRA_MOVES;
		} else {
			time += EXTRA_TIME;
		}
		setTouchEnabled(true);
		updateHud();
	}

	/**
	 * Enables the three tool buttons again.
	 */
	public static void resetTools() {
		knockButton.setEnabled(true);
		brushButton.setEnabled(true);
		addButton.setEnabled(true);
	}

	/**
	 * Shows the moves or seconds left, the score and the tool counts.
	 */
	public static void updateHud() {
		((TextComponent) movesText.component).setText(String.valueOf(LevelState.movesMode ? moves : time));
		((TextComponent) scoreText.component).setText(String.valueOf(score));
		((TextComponent) knockButton.findChild("count").component).setText(String.valueOf(GameController.itemCounts[7]));
		((TextComponent) brushButton.findChild("count").component).setText(String.valueOf(GameController.itemCounts[8]));
		((TextComponent) addButton.findChild("count").component).setText(String.valueOf(
				GameController.itemCounts[LevelState.movesMode ? 6 : 3]));
	}

	/**
	 * After a tool use in the guide: the panel flies out and comes back with the step's frame
	 * (GuideMoveDone), or the guide ends after its last step.
	 */
	public static void nextGuide() {
		// The guide's next step is the tool's use on a tile: touch comes back for it.
		setTouchEnabled(inputState);
		guideWaiting = false;
		GameController.playFlyAnimation(guideStep);
	}

	public static void showGuide(int step) {
		if (step >= GUIDE_STEPS) {
			endGuide();
			return;
		}
		guideStep = step;
		guideImage.setFrame(Assets.get(guideName, step));
		guidePanel.setPosition(guideX, guideY);
		guidePanel.setVisible(true);
	}

	public static void hideGuide() {
		guidePanel.setVisible(false);
	}

	/**
	 * The guide is gone for good, and touch comes back.
	 */
	public static void endGuide() {
		guideOn = false;
		guideWaiting = false;
		hideGuide();
		setTouchEnabled(inputState);
	}

	/**
	 * Deals a new board with no line of three.
	 */
	private static void deal() {
		for (int row = 0; row < ROWS; ++row) {
			for (int column = 0; column < COLUMNS; ++column) {
				do {
					board[row][column] = random.nextInt(COLOURS);
				} while (((column >= 2) && (board[row][column - 1] == board[row][column])
						&& (board[row][column - 2] == board[row][column]))
						|| ((row >= 2) && (board[row - 1][column] == board[row][column])
						&& (board[row - 2][column] == board[row][column])));
			}
		}
	}

	private static int row(float y) {
		return (int) Math.floor((y - BOARD_Y) / TILE);
	}

	private static int column(float x) {
		return (int) Math.floor((x - BOARD_X) / TILE);
	}

	private static boolean onBoard(int row, int column) {
		return (row >= 0) && (row < ROWS) && (column >= 0) && (column < COLUMNS);
	}

	/**
	 * A drag of one tile onto a neighbour swaps them. A swap that makes a line clears it and uses
	 * one move in moves mode; one that makes none is undone and uses nothing.
	 */
	@Override
	public void onDrag(float fromX, float fromY, float toX, float toY) {
		int row = row(fromY), column = column(fromX), row2 = row(toY), column2 = column(toX);
		if (!onBoard(row, column) || !onBoard(row2, column2) || (Math.abs(row - row2) + Math.abs(column - column2) != 1)
				|| (LevelState.movesMode ? moves <= 0 : time <= 0)) {
			return;
		}
		swap(row, column, row2, column2);
		if (!markLines()) {
			swap(row, column, row2, column2);
			return;
		}
		clear();
		if (LevelState.movesMode) {
			moves -= 1;
		}
		updateHud();
	}

	/**
	 * A tap on a tile in knock mode clears that tile, in brush mode its row. The tool uses one of
	 * its item and no move, and its mode goes off as a second tap on its button does. In a guide
	 * this is the last step.
	 */
	@Override
	public void onTap(float x, float y) {
		int row = row(y), column = column(x);
		if (!toolMode || !onBoard(row, column)) {
			return;
		}
		int item = knockMode ? 7 : 8;
		for (int c = 0; c < COLUMNS; ++c) {
			cleared[row][c] = knockMode ? (c == column) : true;
		}
		clear();
		GameController.itemCounts[item] -= 1;
		GameController.saveItemCounts();
		((GameController) SceneManager.getHandler()).useItem(knockMode ? "knocking" : "brush");
		if (guideOn) {
			endGuide();
		}
		updateHud();
	}

	private static void swap(int row, int column, int row2, int column2) {
		int colour = board[row][column];
		board[row][column] = board[row2][column2];
		board[row2][column2] = colour;
	}

	/**
	 * Marks every tile of a line of three or more of one colour; true when there is one.
	 */
	private static boolean markLines() {
		boolean found = false;
		for (int row = 0; row < ROWS; ++row) {
			for (int column = 0; column < COLUMNS; ++column) {
				int colour = board[row][column];
				if ((column + 2 < COLUMNS) && (board[row][column + 1] == colour) && (board[row][column + 2] == colour)) {
					cleared[row][column] = cleared[row][column + 1] = cleared[row][column + 2] = true;
					found = true;
				}
				if ((row + 2 < ROWS) && (board[row + 1][column] == colour) && (board[row + 2][column] == colour)) {
					cleared[row][column] = cleared[row + 1][column] = cleared[row + 2][column] = true;
					found = true;
				}
			}
		}
		return found;
	}

	/**
	 * The marked tiles are cleared and scored, the tiles above fall and new ones fill the gaps;
	 * the lines that this makes clear the same way.
	 */
	private static void clear() {
		do {
			for (int column = 0; column < COLUMNS; ++column) {
				int to = ROWS - 1;
				for (int row = ROWS - 1; row >= 0; --row) {
					if (cleared[row][column]) {
						cleared[row][column] = false;
						score += POINTS;
					} else {
						board[to--][column] = board[row][column];
					}
				}
				for (; to >= 0; --to) {
					board[to][column] = random.nextInt(COLOURS);
				}
			}
		} while (markLines());
		GameController.score = score;
	}

	public static void setTouchEnabled(boolean enabled) {
		if (view != null) {
			view.setEnabled(enabled);
		}
	}

	/**
	 * One life is lost, unless lives are unlimited (item 2301 at 999) or none are left.
	 */
	public static void loseLife() {
		if (GameController.lives > 0 && Profile.get().getItems().get(GameData.UNLIMITED_LIVES) != 999) {
			GameController.lives -= 1;
			Storage.put("gl", GameController.lives);
			Storage.commit();
		}
	}
}
