/*
 * Shows an AdMob banner in a full-screen RelativeLayout overlay added on top of the activity's
 * content, inside a FrameLayout container that may also hold a close button. init creates the
 * banner, requests an ad, builds the overlay and container, then calls setupCloseButton.
 * setupCloseButton either registers a timer or adds a hidden close button, and places the
 * container if no position was set. setPosition re-attaches the container using layout rules
 * chosen by a position code. show sets container visibility and records it in visible, and the
 * timer callbacks pass that value back into show.
 */
package com.valvolia.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.valvolia.utils.TimerManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AdMobBannerAd extends BaseAd {
	FrameLayout container;
	/**
	 * -1 means no position has been chosen yet, so the first setPosition call with any code from 0
	 * to 9 goes past the early return.
	 */
	byte position = -1;
	boolean initialized = false;
	ImageButton closeButton;
	/**
	 * Holds the id that ReloadRunnable gets from TimerManager; ReloadTimerCallback sets it to -1
	 * once that timer fires.
	 */
	short refreshTimerId;
	/**
	 * Only index 0 is assigned and read anywhere in these classes.
	 */
	RelativeLayout[] banners;
	RelativeLayout.LayoutParams containerParams;
	WindowManager.LayoutParams windowParams;
	RelativeLayout layout;
	/**
	 * Last showAd value; refresh callbacks pass it back to show, so a refresh keeps a hidden
	 * banner hidden.
	 */
	boolean visible = true;

	@SuppressLint({ "NewApi" })
	private void setupCloseButton() {
		if (this.closeButton == null) {
			// When admob_close is 0, no button is created and an IntervalTimerCallback is
			// registered instead, using admob_interval as its period. A missing or non-numeric
			// admob_close throws NumberFormatException.
			if (Byte.parseByte(this.properties.getProperty("admob_close")) == 0) {
				TimerManager.addEventListener(new IntervalTimerCallback(this), Integer
						.parseInt(properties.getProperty("admob_interval")),
						(byte) 2, 1, null);
			} else {
				this.closeButton = new ImageButton(this.activity);
				try {
					// If opening the asset fails, the IOException is printed and the button is
					// never added to the container, but the two steps after the catch still
					// configure it.
					InputStream image = this.activity.getAssets().open("raw/adclose.png");
					BitmapDrawable drawable = new BitmapDrawable(
							this.activity.getResources(), image);
					// BitmapDrawable decodes the stream in its constructor, so the stream can be
					// closed right away.
					image.close();
					this.closeButton.setBackgroundDrawable(drawable);

					// The button sits at the container's right edge.
					FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					closeButtonParams.gravity = Gravity.RIGHT;

					this.container.addView(this.closeButton, closeButtonParams);

				} catch (IOException e) {
					e.printStackTrace();
				}
				// The button starts hidden; BannerRefreshCallback makes it visible later.
				this.closeButton.setVisibility(View.INVISIBLE);
				this.closeButton.setOnClickListener(new CloseButtonClickListener(this));
			}
			// On the first setup only, the container defaults to code 7 (top centre).
			if (this.containerParams == null)
				setPosition((byte) 7);
		}
	}

	// Re-attaches the banner container to the overlay with layout rules for
	// the given position code; code 9 leaves it detached.
	public void setPosition(byte position) {
		// Repeating the current code returns before the layout is touched; setPosition(7) twice
		// re-adds the container only once.
		if (position == this.position)
			return;
		this.position = position;

		com.valvolia.config.AppConfig.getAdInfo0();

		this.containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// addView throws IllegalStateException for a child that already has a parent, so the
		// container is detached before it is re-added.
		if (this.container.getParent() != null)
			this.layout.removeView(this.container);

		// Codes: 0 centre, 1 top-left, 2 top-right, 3 left middle, 4 right middle, 5 bottom-left,
		// 6 bottom-right, 7 top centre, 8 bottom centre. Any other code except 9 adds the
		// container with no rules, which puts it at the top-left.
		switch (position) {
		default:
			break;
		case 0:
			this.containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			break;
		case 1:
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case 2:
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case 3:
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			this.containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
			break;
		case 4:
			this.containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case 5:
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case 6:
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case 7:
			this.containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case 8:
			this.containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		// The container was already removed above, so code 9 leaves it detached while
		// containerParams holds fresh params with no rules.
		case 9:
			return;
		}

		this.layout.addView(this.container, this.containerParams);
	}

	/**
	 * Order matters here: TimerManager must be set up before setupCloseButton registers timers,
	 * and the container must exist before the button is added and setPosition attaches it.
	 */
	@Override
	public void init(Activity activity, Properties properties,
			IAdListener listener) {
		super.init(activity, properties, listener);

		TimerManager.Init(activity);

		com.valvolia.config.AppConfig.getAdInfo0();

		this.banners = new RelativeLayout[2];

		// Storing an AdView in a RelativeLayout array compiles only because AdView extends
		// RelativeLayout in this SDK.
		this.banners[0] = new AdView(activity, AdSize.BANNER,
				properties.getProperty("admob_id"));
		((AdView) this.banners[0]).loadAd(new AdRequest());
		((AdView) this.banners[0])
				.setAdListener(new AdMobBannerListener(this, listener));

		this.layout = new RelativeLayout(activity.getApplicationContext());
		// The no-argument WindowManager.LayoutParams is MATCH_PARENT in both directions, so the
		// overlay covers the whole content area.
		this.windowParams = new WindowManager.LayoutParams();
		activity.getWindow()
				.addContentView(this.layout, this.windowParams);
		this.container = new FrameLayout(activity);
		this.container.addView(this.banners[0]);
		setupCloseButton();

	}

	/**
	 * Showing makes both the banner and the container visible. Hiding changes only the container,
	 * so the banner's own visibility stays VISIBLE.
	 */
	@Override
	public void show(boolean showAd, IAdListener listener) {
		super.show(showAd, listener);

		this.visible = showAd;

		com.valvolia.config.AppConfig.getAdInfo0();

		if (showAd) {
			this.banners[0].setVisibility(View.VISIBLE);
			this.container.setVisibility(View.VISIBLE);
			if (listener != null)
				listener.onAdShow();
		} else {
			this.container.setVisibility(View.INVISIBLE);
			if (listener != null)
				listener.onAdHide();
		}
	}

	/**
	 * Reports ready whether or not an ad has loaded.
	 */
	@Override
	public final boolean isReady() {
		return true;
	}

	/**
	 * Each call registers a new BannerRefreshCallback with a value of 500. Synchronizing on this
	 * keeps concurrent calls from overlapping.
	 */
	public void scheduleRefresh() {
		synchronized (this) {
			TimerManager.addEventListener(new BannerRefreshCallback(this), 500,
					(byte) 1, 0, null);
		}
	}
}
