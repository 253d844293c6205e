/*
 * Runnable that forwards a transaction id, order total, tax and cost to the facade's
 * trackTransaction.
 */
package com.valvolia;

class TrackTransactionRunnable implements Runnable {
	
	private final String TransactionId;
	private final long orderTotal;
	private final long tax;
	private final long cost;
	
	/**
	 * The three long amounts are stored as given and passed in the same order.
	 */
	TrackTransactionRunnable(String TransactionId, long orderTotal,
			long tax, long cost) {
		this.TransactionId = TransactionId;
		this.orderTotal = orderTotal;
		this.tax = tax;
		this.cost = cost;
	}
	
	@Override
	public void run(){
		HualeFacade4Unity.facade.trackTransaction(this.TransactionId,
				this.orderTotal, this.tax, this.cost);
	}
}
