/*
 * Checks the settings checkboxes' defaults and that what they save reaches App's static option
 * fields, which App reloads from preferences only once its last load is 5 s old. Each test first
 * clears that cache.
 */
package talsaria.lwp.japanesegarden3d;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() {
		App.sharedPref = null;
		App.lastPrefsLoad = 0;
	}

	@Test
	@SuppressWarnings("deprecation")
	public void settings_showFourOptionsWithDefaults_aClickLandsWhereAppReads() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertFalse(((CheckBoxPreference) activity.findPreference("isWatch")).isChecked());
		assertTrue(((CheckBoxPreference) activity.findPreference("prfSunrays")).isChecked());
		assertFalse(((CheckBoxPreference) activity.findPreference("prfWaterRipple")).isChecked());
		assertFalse(((CheckBoxPreference) activity.findPreference("prfSunshine")).isChecked());

		// Position 0 is the isWatch box; the click turns it on, and the next call reloads because
		// lastPrefsLoad was zeroed.
		activity.getListView().performItemClick(null, 0, 0);
		App.getCommonOptions(app);
		assertTrue(App.isWatch);
	}

	@Test
	public void app_seesAChangeOnlyAfterFiveSecondsFromALoad() {
		App.getCommonOptions(app);
		assertFalse(App.prfWaterRipple);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prfWaterRipple", true).commit();
		App.getCommonOptions(app);
		assertFalse(App.prfWaterRipple);
		// Backdating the load by 5000 ms makes the next call reload; the call just before fell
		// inside the window and kept false.
		App.lastPrefsLoad -= 5000;
		App.getCommonOptions(app);
		assertTrue(App.prfWaterRipple);
	}
}
