/* Stand-in for the offer-wall SDK (outside code, not available here): one shared wall kept in
 * memory. It records each show and each tracked event; coins come only from completeOffer, which a
 * test or run calls, and wait there until takeEarned collects them. */
package offerwall;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OfferWall {
	private static OfferWall instance;

	public Context context;
	/** How many times the wall was shown. */
	public int shows = 0;
	/** Event names in the order they were tracked. */
	public final List<String> events = new ArrayList<String>();
	private int earned = 0;

	private OfferWall() {
	}

	/**
	 * Returns the shared wall, creating it on the first call, and remembers the context.
	 */
	public static synchronized OfferWall connect(Context context) {
		if (instance == null)
			instance = new OfferWall();
		instance.context = context;
		return instance;
	}

	/** The shared wall, or null before connect. */
	public static synchronized OfferWall getInstance() {
		return instance;
	}

	public synchronized void show() {
		this.shows++;
	}

	/** The user finished an offer worth the given coins. */
	public synchronized void completeOffer(int coins) {
		this.earned += coins;
	}

	/** Coins earned since the last call; the count starts again from 0. */
	public synchronized int takeEarned() {
		int coins = this.earned;
		this.earned = 0;
		return coins;
	}

	public synchronized void trackEvent(String name) {
		this.events.add(name);
	}
}
