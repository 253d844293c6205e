package com.valvolia;

import com.valvolia.free.IFreeResultListener;
import com.valvolia.utils.UnityMassager;

/**
 * Sends the coins earned on the offer wall to Unity under the message name OnGetFreeGoldComplete.
 */
class FreeGoldListener implements IFreeResultListener {
	FreeGoldListener() {
	}

	@Override
	public void onFreeResult(int coins) {
		UnityMassager.Send("OnGetFreeGoldComplete", String.valueOf(coins));
	}
}
