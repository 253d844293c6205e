package com.alterex.MatchHero.view;

import com.alterex.MatchHero.core.LevelConfig;
import com.alterex.MatchHero.core.LevelState;
import com.hlgames.lib.widget.AnimationComponent;
import com.hlgames.lib.widget.Widget;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

/**
 * The stage view before a level: the three booster slots of the level (frame = slot value, hidden
 * when empty) and the start button, which pulses on a timer.
 */
public class StageView extends Widget implements ITimerCallback {
	public static Widget slot1 = null;
	public static Widget slot2 = null;
	public static Widget slot3 = null;
	public static short timer = -1;
	private static Widget startButton = null;

	public StageView(Widget parent) {
		super(parent);
		slot1 = findChild("stageshop_item1");
		slot2 = findChild("stageshop_item2");
		slot3 = findChild("stageshop_item3");
		Widget[] slots = { slot1, slot2, slot3 };
		for (int i = 0; i < slots.length; ++i) {
			((AnimationComponent) slots[i].component).setProperty((byte) 4,
					new short[] { (short) LevelConfig.itemSlots[i] });
			slots[i].setVisible(LevelConfig.itemSlots[i] != 0);
			deselect(slots[i]);
		}
		startButton = findChild("stageshop_start");
		if (timer == -1) {
			timer = TimerManager.addEventListener(this, 1800, (byte) 2, 0, null);
		}
	}

	@Override
	public void onTimesUp(short id, Object data, int count) {
		LevelState.pulse(startButton, 0.96F, 0.98F, 1.04F);
	}

	/**
	 * A selected slot shows its check mark.
	 */
	public static void select(Widget slot) {
		slot.findChild("check").setVisible(true);
	}

	public static void deselect(Widget slot) {
		slot.findChild("check").setVisible(false);
	}
}
