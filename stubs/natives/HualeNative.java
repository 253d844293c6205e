/* Stand-in for the SDK's native library (outside code, not available here): the entry points that
 * NativeLibLoader.invokeNative calls by name, as plain static Java methods. Values are worked out
 * from the device, the app's config (as AppConfig loaded it) and what earlier calls stored; there
 * is no network. */
package natives;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valvolia.config.AppConfig;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

public final class HualeNative {
	private static final String PREFS = "natives";
	/** The app's context, given when the library is loaded; the no-argument calls use it. */
	private static Context appContext;

	private HualeNative() {
	}

	/** Called by the loader each time the library is loaded for a context. */
	public static synchronized void init(Context context) {
		appContext = context.getApplicationContext();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** A random id made on the first call and kept in the app's preferences after that. */
	public static synchronized String getUid() {
		SharedPreferences prefs = prefs(appContext);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("uid", uid).commit();
		}
		return uid;
	}

	/**
	 * The game list as cached from the server, keyed by app id. Here it holds this app only (conf
	 * "appid", as AppConfig loaded it): sharetitle is conf share.title or the app's label, sharedesc
	 * is conf share.desc or the label with the app's store page (conf mk_http + "details?id=" +
	 * package).
	 */
	public static JSONObject cachedGameList() throws Exception {
		Context context = appContext;
		JSONObject share = AppConfig.shareInfo == null ? new JSONObject() : AppConfig.shareInfo;
		String label = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		String storePage = AppConfig.marketHttpUrl + "details?id=" + context.getPackageName();
		JSONObject game = new JSONObject();
		game.put("sharetitle", share.optString("title", label));
		game.put("sharedesc", share.optString("desc", label + " " + storePage));
		JSONObject list = new JSONObject();
		list.put(String.valueOf(AppConfig.CONF_APPID), game);
		return list;
	}

	/**
	 * Builds an AlertDialog from the given layout, puts a placeholder picture (grey, 320x240) in the
	 * image view in place of a downloaded ad, shows it and returns it. cancelable says whether the
	 * back key may dismiss it. owner is the SDK class asking.
	 */
	public static AlertDialog prepareInterstitial(Context context, int layoutId, int imageViewId,
			Class owner, boolean cancelable) {
		View content = LayoutInflater.from(context).inflate(layoutId, null);
		Bitmap placeholder = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		placeholder.eraseColor(Color.LTGRAY);
		((ImageView) content.findViewById(imageViewId)).setImageBitmap(placeholder);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(content)
				.setCancelable(cancelable).create();
		dialog.show();
		return dialog;
	}

	/**
	 * Whether the content named by tag is due for a fresh check: true when the last check is at
	 * least the config class's sleepSeconds old (or there was none); the check time is then stored.
	 */
	public static synchronized Boolean checkVersion(Context context, Class config, String tag)
			throws Exception {
		long sleepMillis = config.getField("sleepSeconds").getInt(null) * 1000L;
		SharedPreferences prefs = prefs(context);
		long now = System.currentTimeMillis();
		long last = prefs.getLong("checked." + tag, 0L);
		if (last != 0L && now - last < sleepMillis) {
			return false;
		}
		prefs.edit().putLong("checked." + tag, now).commit();
		return true;
	}

	/** Whether the device has a superuser (su) binary, i.e. is rooted. */
	public static Boolean checkSuper(Context context) {
		String[] paths = { "/system/bin/su", "/system/xbin/su", "/sbin/su" };
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
