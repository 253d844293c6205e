package com.valvolia;

import android.content.Intent;

/**
 * Starts MyPaymentActivity, which bills the item given as the int extra "id".
 */
class StartPaymentTask implements Runnable {
	private final HualeFacade facade;
	private final int type;

	StartPaymentTask(HualeFacade facade, int type) {
		this.facade = facade;
		this.type = type;
	}

	@Override
	public void run() {
		Intent intent = new Intent(facade._context, MyPaymentActivity.class);
		intent.putExtra("id", type);
		facade._context.startActivity(intent);
	}
}
