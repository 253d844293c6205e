/* Stand-in for the game engine's link opener (outside code, not available here): views the url
 * from the running activity. */
package com.hlgames.lib.util;

import android.content.Intent;
import android.net.Uri;

import com.hlgames.lib.HualeActivity;

public class Links {
	public static void open(String url) {
		HualeActivity.current.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
