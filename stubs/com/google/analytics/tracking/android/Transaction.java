/* Stand-in for Google Analytics v2's transaction (outside code, not available here): a purchase
 * record with its amounts in micros and its items, built through Builder. */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder fields are copied into the Transaction when it is built, while items are added
 * afterwards through addItem; getItems hands out the transaction's own list, which
 * Tracker.sendTransaction walks to write one "item" part for each entry.
 */
public class Transaction {
	private final String transactionId;
	private final long totalCostInMicros;
	private final String affiliation;
	private final long totalTaxInMicros;
	private final long shippingCostInMicros;
	private final List<Item> items = new ArrayList<Item>();

	Transaction(Builder builder) {
		this.transactionId = builder.transactionId;
		this.totalCostInMicros = builder.totalCostInMicros;
		this.affiliation = builder.affiliation;
		this.totalTaxInMicros = builder.totalTaxInMicros;
		this.shippingCostInMicros = builder.shippingCostInMicros;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public String getTransactionId() {
		return transactionId;
	}

	public long getTotalCostInMicros() {
		return totalCostInMicros;
	}

	public String getAffiliation() {
		return affiliation;
	}

	public long getTotalTaxInMicros() {
		return totalTaxInMicros;
	}

	public long getShippingCostInMicros() {
		return shippingCostInMicros;
	}

	public List<Item> getItems() {
		return items;
	}

	public static class Builder {
		final String transactionId;
		final long totalCostInMicros;
		String affiliation;
		long totalTaxInMicros;
		long shippingCostInMicros;

		public Builder(String transactionId, long totalCostInMicros) {
			this.transactionId = transactionId;
			this.totalCostInMicros = totalCostInMicros;
		}

		public Builder setAffiliation(String affiliation) {
			this.affiliation = affiliation;
			return this;
		}

		public Builder setTotalTaxInMicros(long totalTaxInMicros) {
			this.totalTaxInMicros = totalTaxInMicros;
			return this;
		}

		public Builder setShippingCostInMicros(long shippingCostInMicros) {
			this.shippingCostInMicros = shippingCostInMicros;
			return this;
		}

		public Transaction build() {
			return new Transaction(this);
		}
	}

	public static class Item {
		private final String name;
		private final String sku;
		private final long priceInMicros;
		private final long quantity;
		private final String productCategory;

		Item(Builder builder) {
			this.name = builder.name;
			this.sku = builder.sku;
			this.priceInMicros = builder.priceInMicros;
			this.quantity = builder.quantity;
			this.productCategory = builder.productCategory;
		}

		public String getName() {
			return name;
		}

		public String getSku() {
			return sku;
		}

		public long getPriceInMicros() {
			return priceInMicros;
		}

		public long getQuantity() {
			return quantity;
		}

		public String getProductCategory() {
			return productCategory;
		}

		// Arguments in the order HualeFacade.trackTransactionItem passes them.
		public static class Builder {
			final String name;
			final String sku;
			final long priceInMicros;
			final long quantity;
			String productCategory;

			public Builder(String name, String sku, long priceInMicros,
					long quantity) {
				this.name = name;
				this.sku = sku;
				this.priceInMicros = priceInMicros;
				this.quantity = quantity;
			}

			public Builder setProductCategory(String productCategory) {
				this.productCategory = productCategory;
				return this;
			}

			public Item build() {
				return new Item(this);
			}
		}
	}
}
