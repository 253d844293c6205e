package com.alterex.MatchHero;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.view.MapView;
import com.hlgames.lib.util.Storage;
import com.valvolia.fee.IPaymentResult;

/**
 * Grants a real-money purchase once its payment succeeded: code 1 gives 500 coins, 2 gives 2000,
 * 3 activates the full version, 4 (the novice package) gives 1000 coins and three knocking and
 * three brush tools.
 */
public class PaymentDone implements IPaymentResult {
	@Override
	public void onStartComplete(boolean success) {
	}

	@Override
	public void onSuccess(int paycode, Object... paras) {
		if (paycode == 1) {
			GameData.setCoins(GameData.getCoins() + 500);
		} else if (paycode == 2) {
			GameData.setCoins(GameData.getCoins() + 2000);
		} else if (paycode == 3) {
			Storage.put("act", true);
			Storage.commit();
		} else if (paycode == 4) {
			GameData.setCoins(GameData.getCoins() + 1000);
			GameData.grantTools(3);
		}
		MapView.refresh();
	}

	@Override
	public void onCancel(int paycode, Object... paras) {
	}

	@Override
	public void onFailure(int paycode, Object... paras) {
	}

	@Override
	public void onTimesOut(int paycode, Object... paras) {
	}
}
