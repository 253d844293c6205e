package com.valvolia.free;

/**
 * Told how many free coins the offer wall has granted since the last report.
 */
public interface IFreeResultListener {
	public abstract void onFreeResult(int coins);
}
