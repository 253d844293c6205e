package com.valvolia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.valvolia.config.AppConfig;

public class PluginUtils {

	private PluginUtils() {
	}

	/**
	 * Opens this app's store page through the market link; when no activity handles that link
	 * (no store app), the http store page opens instead.
	 */
	public static void rate(Activity activity) {
		String pkg = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppConfig.marketUrl + "details?id=" + pkg)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppConfig.marketHttpUrl + "details?id=" + pkg)));
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The 2-letter language of the context's current locale, e.g. "en".
	 */
	public static String lang(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
