package com.alterex.MatchHero.view;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.LevelState;
import com.alterex.MatchHero.ui.GameController;
import com.hlgames.lib.widget.AnimationComponent;
import com.hlgames.lib.widget.Widget;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

import java.util.Random;

/**
 * The success view: a prize (unlimited lives or the tool pack, picked at random), free to claim
 * after a three-star level and for sale as the epic item otherwise, and the next button, which
 * pulses on a timer.
 */
public class SuccessView extends Widget implements ITimerCallback {
	private static final int[] PRIZES = { GameData.UNLIMITED_LIVES, GameData.TOOL_PACK };

	public static int prizeId = GameData.UNLIMITED_LIVES;
	public static boolean prizeAvailable = false;
	public static short timer = -1;
	private static Widget prize = null;
	private static Widget nextButton = null;

	public SuccessView(Widget parent) {
		super(parent);
		prizeId = PRIZES[new Random().nextInt(PRIZES.length)];
		prizeAvailable = GameController.starCount == 3;
		prize = findChild("prize");
		((AnimationComponent) prize.component).setProperty((byte) 4,
				new short[] { (short) GameData.getPrizeFrame(prizeId) });
		prize.setVisible(prizeAvailable);
		nextButton = findChild("success_next");
		if (timer == -1) {
			timer = TimerManager.addEventListener(this, 1800, (byte) 2, 0, null);
		}
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		LevelState.pulse(nextButton, 0.96F, 0.98F, 1.04F);
	}

	public static void hidePrize() {
		prize.setVisible(false);
	}
}
