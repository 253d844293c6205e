package com.alterex.MatchHero.view;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.Profile;
import com.alterex.MatchHero.core.Stage;
import com.hlgames.lib.widget.AnimationComponent;
import com.hlgames.lib.widget.TextComponent;
import com.hlgames.lib.widget.Widget;

/**
 * The locked stage after the one just won (GameController advanced levelNum to it) becomes the
 * current stage: it can be played, or opened with three keys (item 1002).
 */
public class UnlockNewWorldView extends Widget {
	public static int keyCount = 0;
	private static Widget keysText = null;
	private static Widget unlockButton = null;

	public UnlockNewWorldView(Widget parent) {
		super(parent);
		MapView.currentStage = new Stage(GameData.nextStage(MapView.currentStage.getId()));
		keyCount = Profile.get().getItems().get(GameData.KEY);
		keysText = findChild("unlock_keys");
		unlockButton = findChild("unlock_open");
		refreshKeys();
		refreshButtons();
	}

	public static void refreshKeys() {
		((TextComponent) keysText.component).setText(String.valueOf(keyCount));
	}

	/**
	 * The unlock button shows frame 1 when the keys suffice, else frame 0 (buying keys).
	 */
	public static void refreshButtons() {
		((AnimationComponent) unlockButton.component).setProperty((byte) 4,
				new short[] { (short) (keyCount >= 3 ? 1 : 0) });
	}
}
