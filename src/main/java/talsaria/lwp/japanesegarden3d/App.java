/*
 * Keeps app-wide preference state in static fields. getCommonOptions copies the wallpaper settings
 * from the default SharedPreferences into static flags, and rereads them at most once per 5000 ms.
 * The opt-in and run-count helpers read and write single keys. The shared sharedPref field is
 * created by whichever helper needs it first, so getListPrefToInt depends on an earlier call
 * having set it.
 */
package talsaria.lwp.japanesegarden3d;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App extends Application {

	static final long MIN_BEFORE_LOAD_INTERWAL = 5000;

	public static boolean onStartRuunedinThisApp = false;
	public static boolean wasWriteCount = false;
	public static SharedPreferences sharedPref = null;

	public static boolean prfSunrays;

	public static boolean prfWaterRipple;

	public static boolean isWatch = false;

	public static boolean prfSunshine = true;

	public static long lastPrefsLoad = 0;

	public static boolean checkIsOptIn(Context context, String adv_name) {
		if (sharedPref == null) {
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return sharedPref.getBoolean(adv_name, false);

	}

	public static void writeOptIn(Context context, String adv_name) {
		if (sharedPref == null) {
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		}
		SharedPreferences.Editor ed = sharedPref.edit();
		ed.putBoolean(adv_name, true);
		ed.commit();

	}

	public static void getCommonOptions(Context context) {
		// A call 3000 ms after the last load returns without rereading. lastPrefsLoad starts at 0,
		// so the first call always loads.
		if (System.currentTimeMillis() - lastPrefsLoad < MIN_BEFORE_LOAD_INTERWAL)
			return;

		if (sharedPref == null) {
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		}

		lastPrefsLoad = System.currentTimeMillis();

		isWatch = sharedPref.getBoolean("isWatch", false);
		prfSunrays = sharedPref.getBoolean("prfSunrays", true);

		prfWaterRipple = sharedPref.getBoolean("prfWaterRipple", false);

		// The field starts true, but after the first load it holds the stored value, which
		// defaults to false.
		prfSunshine = sharedPref.getBoolean("prfSunshine", false);

	}



	private static int getListPrefToInt(String prefName, int defvalue) {
		int result = defvalue;
		// The default is passed as a string so that a missing key parses back to defvalue. An
		// unparsable stored value also falls back to defvalue.
		String tmp = sharedPref.getString(prefName, Integer.toString(defvalue));
		try {
			result = Integer.parseInt(tmp);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	public static void OnStart(Context ctx) {
		if (!onStartRuunedinThisApp)
			try {
				ctx.getApplicationContext();

			} catch (Exception e) {
			}
		onStartRuunedinThisApp = true;
	}

	public static boolean isSecondRun(Context ctx) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		int run_count = sharedPrefs.getInt("prfRunCount", 0);
		return run_count > 0;
	}

	/**
	 * wasWriteCount limits the increment to one per process. Only that first call can return true,
	 * and only if the stored count was already above zero: a stored 2 becomes 3 and the call
	 * returns true, while later calls return false.
	 */
	public static boolean WriteRunCount(Context ctx) {
		boolean result = false;
		if (!wasWriteCount) {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
			int run_count = sharedPref.getInt("prfRunCount", 0);
			SharedPreferences.Editor ed = sharedPref.edit();
			ed.putInt("prfRunCount", run_count + 1);
			ed.commit();
			wasWriteCount = true;
			if (run_count > 0)
				result = true;
		}
		return result;
	}


}
