package com.alterex.MatchHero.view;

import com.alterex.MatchHero.core.LevelState;
import com.hlgames.lib.widget.Widget;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

/**
 * The fail view: its free-coin button pulses on a timer, and a free-coin tip shows
 * until dismissed.
 */
public class FailView extends Widget implements ITimerCallback {
	public static short timer = -1;
	private static Widget freeCoinButton = null;
	private static Widget tip = null;

	public FailView(Widget parent) {
		super(parent);
		freeCoinButton = findChild("fail_freecoin");
		tip = findChild("fail_tip");
		tip.setVisible(true);
		if (timer == -1) {
			timer = TimerManager.addEventListener(this, 1800, (byte) 2, 0, null);
		}
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		LevelState.pulse(freeCoinButton, 0.96F, 0.98F, 1.04F);
	}

	public static void dismiss() {
		tip.setVisible(false);
	}
}
