/* Stand-in for the game engine's activity (outside code, not available here): sets up storage and
 * the package name, hands the view handler to the scene manager, sends the back key to the top
 * view and reaches the SDK for banners and more games. It draws nothing. */
package com.hlgames.lib;

import android.app.Activity;
import android.os.Bundle;

import com.hlgames.lib.scene.SceneManager;
import com.hlgames.lib.util.AppInfo;
import com.hlgames.lib.util.Audio;
import com.hlgames.lib.util.Storage;
import com.hlgames.lib.widget.ViewHandler;
import com.hlgames.lib.widget.Widget;
import com.valvolia.HualeFacade;

public class HualeActivity extends Activity {
	public static HualeActivity current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		Storage.setContext(this);
		// The music and sound switches outlive a restart.
		if (Storage.hasBoolean("music"))
			Audio.musicOn = Storage.getBoolean("music");
		if (Storage.hasBoolean("sound"))
			Audio.soundOn = Storage.getBoolean("sound");
		AppInfo.packageName = getPackageName();
	}

	protected void setViewHandler(ViewHandler handler) {
		SceneManager.setHandler(handler);
	}

	// Event 4 is the back key.
	@Override
	public void onBackPressed() {
		Widget top = SceneManager.top();
		if (top != null)
			top.fire(4, null);
	}

	public static void showBanner(boolean show, byte position) {
		HualeFacade.Instance().showAd(show, (byte) 1, position);
	}

	public static void showMoreGames() {
		HualeFacade.Instance().showMoreGame();
	}
}
