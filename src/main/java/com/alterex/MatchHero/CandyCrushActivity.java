package com.alterex.MatchHero;

import android.content.Intent;
import android.os.Bundle;

import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.ui.GameController;
import com.alterex.MatchHero.view.MapView;
import com.alterex.MatchHero.view.SuccessView;
import com.hlgames.lib.HualeActivity;
import com.hlgames.lib.scene.SceneManager;
import com.hlgames.lib.util.Storage;
import com.valvolia.HualeFacade;
import com.valvolia.free.IFreeResultListener;

/**
 * The start: builds the game controller, starts the SDK with the payment callback and shows the
 * main view. The static purchases deliver coin-priced items (GameController took the coins) and
 * start the real-money ones, which PaymentDone grants on success. Payment codes: 1 small coins,
 * 2 large coins, 3 activation, 4 the novice package.
 */
public class CandyCrushActivity extends HualeActivity implements IFreeResultListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setViewHandler(new GameController());
		HualeFacade.Instance().init(this);
		HualeFacade.Instance().setPaymentCallback(new PaymentDone());
		// A new start begins with no scenes left from the one before it.
		SceneManager.show(null, "main", false, new Object[0]);
	}

	@Override
	protected void onStart() {
		super.onStart();
		HualeFacade.Instance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		HualeFacade.Instance().onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		HualeFacade.Instance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		HualeFacade.Instance().onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HualeFacade.Instance().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HualeFacade.Instance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Coins earned on the offer wall, reported when the game comes back.
	 */
	@Override
	public void onFreeResult(int coins) {
		GameData.setCoins(GameData.getCoins() + coins);
		MapView.refresh();
	}

	public static void activate() {
		HualeFacade.Instance().doBilling(3);
	}

	public static void onHelp() {
		SceneManager.close("help");
	}

	public static void buyAddTime() {
		GameController.addItem(3);
	}

	public static void buyAddMoves() {
		GameController.addItem(6);
	}

	public static void buyKnock() {
		GameController.addItem(7);
	}

	public static void buyBrush() {
		GameController.addItem(8);
	}

	public static void buyFirstBooster() {
		GameController.addItem(0);
	}

	public static void buySecondBooster() {
		GameController.addItem(1);
	}

	public static void buyThirdBooster() {
		GameController.addItem(2);
	}

	public static void buyFifthBooster() {
		GameController.addItem(4);
	}

	public static void buySixthBooster() {
		GameController.addItem(5);
	}

	public static void buyLifeSlot() {
		GameController.maxLives += 1;
		GameController.saveMaxLives();
	}

	public static void buyLives() {
		GameController.lives = GameController.maxLives;
		Storage.put("gl", GameController.lives);
		Storage.commit();
	}

	public static void buySmallCoins() {
		HualeFacade.Instance().doBilling(1);
	}

	public static void buyLargeCoins() {
		HualeFacade.Instance().doBilling(2);
	}

	/**
	 * Buys the novice package and closes its view.
	 */
	public static void confirmOffer() {
		HualeFacade.Instance().doBilling(4);
		SceneManager.close("novicepackage");
	}

	/**
	 * The success view's prize is offered as the epic item.
	 */
	public static void claimSuccessBonus() {
		GameController.selectedItem = SuccessView.prizeId;
		SceneManager.show(null, "epicitem");
	}
}
