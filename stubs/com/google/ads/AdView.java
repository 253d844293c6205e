/* Stand-in for the AdMob SDK's banner view (outside code, not available here): loading an ad puts
 * a blank placeholder of the ad size into the view and reports it through the listener. */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	final AdSize adSize;
	final String adUnitId;
	AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// The load finishes on the main looper, so a listener set after loadAd still hears it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				float density = getResources().getDisplayMetrics().density;
				View placeholder = new View(getContext());
				placeholder.setBackgroundColor(Color.LTGRAY);
				// One ad at a time: a new load replaces the last placeholder.
				removeAllViews();
				addView(placeholder, new RelativeLayout.LayoutParams(
						(int) (adSize.width * density + 0.5f),
						(int) (adSize.height * density + 0.5f)));
				if (listener != null)
					listener.onReceiveAd(AdView.this);
			}
		});
	}
}
