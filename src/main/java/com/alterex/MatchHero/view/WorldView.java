package com.alterex.MatchHero.view;

import com.alterex.MatchHero.core.LevelState;
import com.hlgames.lib.widget.Widget;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

/**
 * The world panel of the map; its current stage button pulses on a timer.
 */
public class WorldView extends Widget implements ITimerCallback {
	public static short timer = -1;
	private static Widget stageButton = null;

	public WorldView(Widget parent) {
		super(parent);
		stageButton = findChild("world_stage");
		if (timer == -1) {
			timer = TimerManager.addEventListener(this, 1800, (byte) 2, 0, null);
		}
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		LevelState.pulse(stageButton, 0.96F, 0.98F, 1.04F);
	}
}
