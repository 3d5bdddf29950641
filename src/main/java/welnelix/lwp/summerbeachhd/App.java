/*
 * Static option fields that getCommonOptions fills from the default SharedPreferences, with each
 * absent key taking the default given there. They read false, 0 or null until the first call, and
 * each later call overwrites them all.
 */
package welnelix.lwp.summerbeachhd;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/** Options from the default SharedPreferences; with no settings screen, every line shows by default. */
public class App {
	public static boolean showDateInfo, showWeatherInfo, showCPUInfo;
	public static int showDateInfoFontSize, showWeatherInfoFontSize, showCPUInfoFontSize;
	/** prfFontType: a font file under assets. */
	public static String prfFontType, weatherServiceUrl;

	public static void OnStart(Context context) {
		Log.i("!welnelix.lwp.summerbeachhd", "OnStart " + context.getPackageName());
	}

	public static void getCommonOptions(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		showDateInfo = prefs.getBoolean("showDateInfo", true);
		showWeatherInfo = prefs.getBoolean("showWeatherInfo", true);
		showCPUInfo = prefs.getBoolean("showCPUInfo", true);
		showDateInfoFontSize = prefs.getInt("showDateInfoFontSize", 40);
		showWeatherInfoFontSize = prefs.getInt("showWeatherInfoFontSize", 36);
		showCPUInfoFontSize = prefs.getInt("showCPUInfoFontSize", 32);
		prfFontType = prefs.getString("prfFontType", "DejaVuSans.ttf");
		// TextWeatherInfo appends a query starting with ? to this URL; the default is a loopback
		// port on the device.
		weatherServiceUrl = prefs.getString("weatherServiceUrl", "http://127.0.0.1:8765/");
	}
}
