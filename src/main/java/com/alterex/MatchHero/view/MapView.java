package com.alterex.MatchHero.view;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.Profile;
import com.alterex.MatchHero.core.SelectBar;
import com.alterex.MatchHero.core.Stage;
import com.alterex.MatchHero.ui.GameController;
import com.hlgames.lib.scene.SceneManager;
import com.hlgames.lib.widget.TextComponent;
import com.hlgames.lib.widget.Widget;

/**
 * The stage map: the HUD with coins and lives, the daily map reward and the current stage.
 * openStage opens a stage's level in the stage view; its buttons open only the open stages.
 */
public class MapView extends Widget {
	public static Stage currentStage = null;
	public static boolean opened = false;
	public static boolean backPressed = false;
	public static boolean rewardReady = false;
	public static boolean showNextStage = false;
	public static boolean stageUnlocked = false;
	public static Widget hudWidget = null;
	private static Widget coinsText = null;
	private static Widget livesText = null;
	private static Widget rewardButton = null;

	public MapView(Widget parent) {
		super(parent);
		opened = true;
		backPressed = false;
		hudWidget = findChild("mapHud");
		coinsText = hudWidget.findChild("mapCoins");
		livesText = hudWidget.findChild("mapLives");
		rewardButton = findChild("mapReward");
		rewardReady = GameData.isMapRewardReady();
		rewardButton.setVisible(rewardReady);
		if (currentStage == null) {
			currentStage = new Stage(Profile.get().getLevel());
		}
		// After a success the map moves on to the next stage; a stage just opened with keys is
		// already the current one.
		if (showNextStage) {
			if (!stageUnlocked) {
				currentStage = new Stage(GameData.nextStage(currentStage.getId()));
			}
			showNextStage = false;
			stageUnlocked = false;
		}
		refresh();
	}

	public static void close() {
		opened = false;
		hudWidget = null;
	}

	public static void hideReward() {
		rewardButton.setVisible(false);
	}

	/**
	 * Shows the coins and lives again; does nothing while no map is open.
	 */
	public static void refresh() {
		if (hudWidget == null) {
			return;
		}
		((TextComponent) coinsText.component).setText(String.valueOf(GameData.getCoins()));
		((TextComponent) livesText.component).setText(String.valueOf(GameController.lives));
	}

	/**
	 * A tap on a stage's button opens the stage only when it is open: up to the profile's level,
	 * or opened with keys.
	 */
	public static void tapStage(int stage) {
		if ((stage <= Profile.get().getLevel()) || (GameData.getStars(stage) == -2)) {
			openStage(stage);
		}
	}

	/**
	 * Makes the stage current, loads its level and shows the stage view.
	 */
	public static void openStage(int stage) {
		currentStage = new Stage(stage);
		SelectBar.selectLevel(currentStage.getLevels().valueAt(0), currentStage.getWorld());
		SceneManager.show("StageView", "stageshop", false, new Object[0]);
	}
}
