/*
 * Runnable that forwards one transaction line item to the facade's trackTransactionItem: the
 * transaction id and totals, then product SKU, name, price, quantity and category.
 */
package com.valvolia;

class TrackTransactionItemRunnable implements Runnable {

	private final String TransactionId;

	private final long orderTotal;

	private final long tax;

	private final long cost;

	private final String ProductSKU;

	private final String ProductName;

	private final long price;

	private final long num;

	private final String category;

	/**
	 * All nine values are stored unchanged. The order here matches both
	 * HualeFacade4Unity.TrackTransactionItem and the facade call in run, so a swapped pair of
	 * longs would pass unnoticed.
	 */
	TrackTransactionItemRunnable(String TransactionId, long orderTotal,
			long tax, long cost, String ProductSKU, String ProductName,
			long price, long num, String category) {
		this.TransactionId = TransactionId;
		this.orderTotal = orderTotal;
		this.tax = tax;
		this.cost = cost;
		this.ProductSKU = ProductSKU;
		this.ProductName = ProductName;
		this.price = price;
		this.num = num;
		this.category = category;
	}
	
	@Override
	public void run(){
		HualeFacade4Unity.facade.trackTransactionItem(this.TransactionId,
				this.orderTotal, this.tax, this.cost, this.ProductSKU,
				this.ProductName, this.price, this.num, this.category);
	}

}
