/* Stand-in for Google Analytics v2's tracker (outside code, not available here): nothing leaves
 * the device; each send is kept as one readable line in `sent`, in the order it was made. */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
	public final List<String> sent = new ArrayList<String>();

	public void sendEvent(String category, String action, String label,
			Long value) {
		sent.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void sendException(String description, boolean fatal) {
		sent.add("exception " + description + "/" + fatal);
	}

	public void sendSocial(String network, String action, String target) {
		sent.add("social " + network + "/" + action + "/" + target);
	}

	// Parameters in the order HualeFacade.trackTiming passes them.
	public void sendTiming(String name, long value, String label,
			String category) {
		sent.add("timing " + name + "/" + value + "/" + label + "/" + category);
	}

	public void sendTransaction(Transaction transaction) {
		StringBuilder line = new StringBuilder("transaction ");
		line.append(transaction.getTransactionId()).append('/')
				.append(transaction.getTotalCostInMicros()).append('/')
				.append(transaction.getAffiliation()).append('/')
				.append(transaction.getTotalTaxInMicros()).append('/')
				.append(transaction.getShippingCostInMicros());
		for (Transaction.Item item : transaction.getItems()) {
			line.append(" item ").append(item.getName()).append('/')
					.append(item.getSku()).append('/')
					.append(item.getPriceInMicros()).append('/')
					.append(item.getQuantity()).append('/')
					.append(item.getProductCategory());
		}
		sent.add(line.toString());
	}

	public void sendView(String screen) {
		sent.add("view " + screen);
	}
}
