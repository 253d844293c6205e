/*
 * Holds process-wide settings as public static fields with built-in defaults, which loadConfig
 * overwrites from the JSON asset raw/conf. Other code reads the fields directly, or the parsed
 * object through getConfig, so loadConfig must run before values from the file are needed; until
 * then, and when reading or parsing fails, the defaults stay. Fields are assigned one after
 * another inside a single try block, so an exception partway through leaves the earlier ones
 * updated and the later ones at their defaults.
 */
package com.valvolia.config;

import android.content.Context;
import android.os.Environment;

import com.valvolia.utils.PluginUtils;

import java.io.InputStream;

import org.json.JSONObject;

public final class AppConfig {
    public static String CONF_PLATFORM = "android";
    public static String CONF_PUSH_URL = "http://www.sdkhost.example/mobile/push.php";
    public static int CONF_PUSH_VERSION = 1;
    public static int CONF_APPID = 0;
    /**
     * loadConfig never writes this array; the getters read indices 0 to 2.
     */
    public static int[] CONF_ADINFO = new int[]{0, 0, 0, 0};
    public static String hiadUrl = "http://www.sdkhost.example/mobile/hiads.php";
    public static String errorUrl = "file:///android_asset/html/invalid.html";
    public static String marketUrl = "market://";
    public static String marketHttpUrl = "https://play.google.com/store/apps/";
    public static String playStorePackage = "com.android.vending";
    public static String moreUrl;
    public static String moreIndexUrl;
    public static String rankUrl;
    public static String rankApiUrl;
    public static JSONObject shareInfo;
    /**
     * This 30000 applies only until a file is parsed; after that a missing timeout key yields
     * 60000 instead.
     */
    public static int timeoutMillis = 30000;
    public static String inactiveUrl = "http://sdkhost.example/mobile/inactive.php";
    public static boolean moreInEnabled = true;
    public static boolean hasHiad = true;
    public static boolean hasHp = false;
    public static boolean hasRank = false;
    public static boolean acceptEnabled = false;
    public static boolean startEnabled = false;
    public static boolean exitEnabled = false;
    public static boolean pauseEnabled = false;
    public static byte bannerType = 0;
    public static boolean bannerEnabled = false;
    public static boolean hasGs = false;
    public static boolean paymentEnabled = false;
    public static boolean freecoinEnabled = false;
    /**
     * 86400 seconds is one day; a sleep key in the file replaces it.
     */
    public static int sleepSeconds = 86400;
    /**
     * Stays null until loadConfig parses the asset; it is set before any field is read from it, so
     * it holds the object even when a later step throws.
     */
    private static JSONObject conf = null;

    public static JSONObject getConfig() {
        return conf;
    }

    public static void loadConfig(Context context) {
        try {
            InputStream stream = context.getAssets().open("raw/conf");
            // The buffer is sized from available() and filled by one read call before the bytes
            // are decoded as a String.
            byte[] buf = new byte[stream.available()];
            stream.read(buf);
            stream.close();
            String data = new String(buf);
            conf = new JSONObject(data);

            // getString throws when error_url is absent, which skips every assignment below,
            // though conf is already set.
            errorUrl = conf.getString("error_url");
            marketUrl = conf.optString("market", marketUrl);
            marketHttpUrl = conf.optString("mk_http", marketHttpUrl);
            playStorePackage = conf.optString("ps_pkg_name", playStorePackage);
            timeoutMillis = conf.optInt("timeout", 60000);
            CONF_PLATFORM = conf.optString("platform", "android");
            hiadUrl = conf.optString("hiad_url", hiadUrl);
            // Flags count as true only for the exact value 1, so 2 gives false; some defaults
            // differ from the field initializers, e.g. has_hp defaults to true here while the
            // field starts false.
            hasHiad = conf.optInt("has_hiad", 1) == 1;
            hasHp = conf.optInt("has_hp", 1) == 1;
            acceptEnabled = conf.optInt("accept", 1) == 1;
            startEnabled = conf.optInt("start", 1) == 1;
            exitEnabled = conf.optInt("exit", 1) == 1;
            pauseEnabled = conf.optInt("pause", 0) == 1;
            // The int is narrowed to a byte, so 200 becomes -56 and leaves bannerEnabled false;
            // only 1 to 127 enable the banner.
            bannerType = (byte) conf.optInt("banner", 0);
            bannerEnabled = bannerType > 0;
            hasGs = conf.optInt("has_gs", 0) == 1;
            CONF_PUSH_URL = conf.optString("hp_url", CONF_PUSH_URL);
            CONF_PLATFORM = conf.optString("platform", CONF_PLATFORM);
            CONF_APPID = conf.optInt("appid", CONF_APPID);
            inactiveUrl = conf.optString("inactive", inactiveUrl);
            hasRank = conf.optInt("has_rank", 0) == 1;
            // Missing rank and more URLs become empty strings rather than null.
            rankUrl = conf.optString("rank_url", "");
            rankApiUrl = conf.optString("rank_api_url", "");
            moreUrl = conf.optString("moreurl", "");
            moreInEnabled = conf.optInt("more_in", 1) == 1;
            // A missing share entry yields an empty object, so readers of shareInfo get a non-null
            // value after a successful load.
            shareInfo = conf.has("share") ? conf.getJSONObject("share") : new JSONObject();

            // Absent keys keep the current value; any nonzero number, e.g. 2, enables. getInt
            // throws on a non-numeric value, which ends loading here.
            freecoinEnabled = !conf.has("freecoin") ? freecoinEnabled : (conf.getInt("freecoin") != 0);
            paymentEnabled = !conf.has("payment") ? paymentEnabled : (conf.getInt("payment") != 0);

            CONF_PUSH_VERSION = !conf.has("version") ? CONF_PUSH_VERSION : conf.getInt("version");
            sleepSeconds = !conf.has("sleep") ? sleepSeconds : conf.getInt("sleep");

            // Built last so it uses the platform from the file, giving a path like <external
            // storage>/.more/android/<language>/index.html.
            moreIndexUrl = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/.more/" + CONF_PLATFORM + "/" + PluginUtils.lang(context) + "/index.html";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getAdInfo0() {
        return CONF_ADINFO[0];
    }

    public static int getAdInfo1() {
        return CONF_ADINFO[1];
    }

    public static int getAdInfo2() {
        return CONF_ADINFO[2];
    }
}
