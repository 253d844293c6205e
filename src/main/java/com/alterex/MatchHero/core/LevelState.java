package com.alterex.MatchHero.core;

import com.hlgames.lib.action.ScaleAction;
import com.hlgames.lib.widget.Widget;

/**
 * The goals of the level being played, taken from LevelConfig by reset.
 */
public class LevelState {
	public static boolean movesMode = true;
	public static int movesGoal = 0;
	public static int timeGoal = 0;

	/**
	 * A level with a move limit is played in moves mode, any other against the clock. Either goal
	 * is the one-star score.
	 */
	public static void reset() {
		movesMode = LevelConfig.moveLimit > 0;
		movesGoal = LevelConfig.starScores[0];
		timeGoal = LevelConfig.starScores[0];
	}

	/**
	 * Scales the widget through the three values in turn and back to its own size.
	 */
	public static void pulse(Widget widget, float first, float second, float third) {
		new PulseStep(widget, new float[] { first, second, third, 1.0F }, 0).run();
	}

	private static class PulseStep implements Runnable {
		private final Widget widget;
		private final float[] scales;
		private final int index;

		PulseStep(Widget widget, float[] scales, int index) {
			this.widget = widget;
			this.scales = scales;
			this.index = index;
		}

		@Override
		public void run() {
			float scale = scales[index];
			if (index + 1 < scales.length) {
				ScaleAction.scaleTo(widget, scale, scale, 0.3F).setOnComplete(new PulseStep(widget, scales, index + 1));
			} else {
				ScaleAction.scaleTo(widget, scale, scale, 0.3F);
			}
		}
	}
}
