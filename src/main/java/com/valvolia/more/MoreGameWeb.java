package com.valvolia.more;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app more-games page: a full-screen dialog holding a web view. Needs setContext (done by
 * HualeFacade._init) and must be called on the UI thread.
 */
public class MoreGameWeb {
	static Context context;

	private MoreGameWeb() {
	}

	public static void setContext(Context context) {
		MoreGameWeb.context = context;
	}

	public static void show(String url) {
		Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		WebView webView = new WebView(context);
		// Links on the page open in the same view instead of the browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		dialog.setContentView(webView);
		dialog.show();
	}
}
