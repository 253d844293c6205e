package com.valvolia.utils;

/**
 * Called by TimerManager on the main thread; count is how many times that timer has fired.
 */
public interface ITimerCallback {
	public abstract void onTimesUp(short id, Object data, int count);
}
