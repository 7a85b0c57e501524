/*
 * Clicks the main screen's buttons and presses back under Robolectric, then checks the started
 * intent, the toast and whether the screen finishes. Robolectric starts any intent by default;
 * with checkActivities(true), an intent that no activity resolves throws, which models a device
 * lacking the preview, the chooser or a store. App keeps its run-count flag and cached preferences
 * in static fields, so newProcess clears them as a fresh process would.
 */
package talsaria.lwp.japanesegarden3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The package here matches getPackageName, so this is the exact URL Adv builds.
	 */
	static final String STORE_PAGE = "market://details?id=talsaria.lwp.japanesegarden3d";

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() {
		App.sharedPref = null;
		App.wasWriteCount = false;
	}

	MainActivity click(int button) {
		// setup runs create, start and resume and makes the view visible, so the buttons exist
		// before the click.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(button).performClick();
		return activity;
	}

	@Test
	public void set_asksForThisWallpapersPreviewAndCloses() {
		MainActivity activity = click(R.id.buttonSet);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(app, LiveWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void set_withoutPreviewOpensChooserWithToast() {
		// The preview action now throws, while the chooser action resolves to this registered
		// entry, so the screen falls back to it.
		shadowOf(app).checkActivities(true);
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "Chooser";
		shadowOf(app.getPackageManager())
				.addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		MainActivity activity = click(R.id.buttonSet);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Choose Japanese Garden 3D from the list", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void set_withNeitherShowsSetupErrAndStays() {
		shadowOf(app).checkActivities(true);
		// No action resolves: nothing is recorded, setup_err is shown as a toast and, unlike the
		// other two outcomes, the screen stays open.
		MainActivity activity = click(R.id.buttonSet);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(app.getString(R.string.setup_err), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rate_opensStorePage_orNothingWithoutAStore() {
		// Adv's catch swallows the failure, so nothing is recorded and the opt-in stays unset.
		shadowOf(app).checkActivities(true);
		MainActivity activity = click(R.id.buttonRate);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(App.checkIsOptIn(app, "rate"));

		// With checks off, the market: intent is recorded and the opt-in written, and Rate leaves
		// the screen open.
		shadowOf(app).checkActivities(false);
		activity = click(R.id.buttonRate);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE_PAGE, intent.getDataString());
		assertTrue(App.checkIsOptIn(app, "rate"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exit_closesScreen() {
		MainActivity activity = click(R.id.buttonExit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void back_closesScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leaving_opensStorePageOnLaterRunUntilRated() {
		// Resetting App.wasWriteCount makes each later click count as a new run: the first shows
		// no page, the second does and writes the opt-in.
		MainActivity first = click(R.id.buttonExit);
		assertNull("first run", shadowOf(first).getNextStartedActivity());
		assertTrue(first.isFinishing());

		App.wasWriteCount = false;
		MainActivity later = click(R.id.buttonExit);
		assertEquals("later run", STORE_PAGE, shadowOf(later).getNextStartedActivity().getDataString());
		assertTrue(later.isFinishing());

		App.wasWriteCount = false;
		MainActivity rated = Robolectric.buildActivity(MainActivity.class).setup().get();
		rated.onBackPressed();
		// That opt-in stops the page, and back closes the screen just as Exit does.
		assertNull("already rated", shadowOf(rated).getNextStartedActivity());
		assertTrue(rated.isFinishing());
	}
}
