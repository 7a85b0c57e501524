/*
 * Asserts nothing: it is a run whose printed output is read by eye. It reuses
 * LiveWallpaperServiceTest's static helpers for binding, touches and looper time. It reads private
 * fields such as mScene and mChildren through Peek, so a renamed field makes it throw
 * IllegalArgumentException instead of printing.
 */
package talsaria.lwp.japanesegarden3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Android's part, played by Robolectric. The four options come from -D properties,
 * then the main screen's Set and the wallpaper as the picker binds it; the scene is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	static final String[] OPTIONS = { "isWatch", "prfSunrays", "prfWaterRipple", "prfSunshine" };

	@Test
	public void start() {
		android.content.SharedPreferences.Editor ed = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (String option : OPTIONS) {
			// Only properties that are given get written, so the others keep their stored or XML
			// default. Boolean.getBoolean is true only for "true" in any case, so -DisWatch=yes
			// writes false.
			if (System.getProperty(option) != null)
				ed.putBoolean(option, Boolean.getBoolean(option));
		}
		// commit returns after writing, so the screen and service built next see these values.
		ed.commit();

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.buttonSet).performClick();
		// Robolectric records started activities instead of running them; this takes the first
		// recorded intent.
		Intent set = shadowOf(activity).getNextStartedActivity();
		System.out.println("Set asks Android for: " + set.getAction() + " "
				+ set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT) + ", screen closed: "
				+ activity.isFinishing());

		LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		WallpaperService.Engine engine = LiveWallpaperServiceTest.bind(service, 1080, 1920);
		// 12000 ms of main-looper time run the queued frames; the petal test needs 11 s before a
		// petal is live.
		LiveWallpaperServiceTest.idle(12000);
		// From 900 to 500 in 30 px steps: 13 MOVE events at 870 down to 510, then UP at 500.
		LiveWallpaperServiceTest.drag(engine, 900, 500, 1000, 30);
		// A DOWN and an UP at one point make a tap; touch y 1500 grows downward, unlike the
		// scene's y.
		LiveWallpaperServiceTest.touch(engine, MotionEvent.ACTION_DOWN, 540, 1500);
		LiveWallpaperServiceTest.touch(engine, MotionEvent.ACTION_UP, 540, 1500);
		LiveWallpaperServiceTest.idle(200);

		System.out.println("Options: isWatch=" + App.isWatch + " prfSunrays=" + App.prfSunrays + " prfWaterRipple="
				+ App.prfWaterRipple + " prfSunshine=" + App.prfSunshine);
		// Peek hands back the scene's own child list, already in z-order.
		List<Entity> children = Peek.field(Peek.field(service, "mScene"), "mChildren");
		System.out.println("Scene, " + children.size() + " children in z-order:");
		for (Entity child : children) {
			String line = "  z=" + child.getZIndex() + " " + child.getClass().getSimpleName() + " x="
					+ child.getX() + " y=" + child.getY();
			if (child instanceof Sprite)
				line += " width=" + ((Sprite) child).getWidth() + " height=" + ((Sprite) child).getHeight()
						+ " rotation=" + child.getRotation();
			if (child instanceof BatchedSpriteParticleSystem)
				line += " live particles=" + Peek.field(child, "mParticlesAlive");
			System.out.println(line);
		}
		System.out.println("Crow frame: " + service.spriteCrow.getCurrentTileIndex() + " of "
				+ service.spriteCrow.getTileCount());
		if (service.spriteAnalogWatch == null) {
			System.out.println("Watch: off");
		} else {
			Sprite minute = Peek.field(service.spriteAnalogWatch, "spriteArrowBig");
			Sprite hour = Peek.field(service.spriteAnalogWatch, "spriteArrowSmall");
			System.out.println("Watch: minute hand at " + minute.getRotation() + " degrees, hour hand at "
					+ hour.getRotation() + " degrees");
		}
		// Per the ripple test, mCurrentWaveLength is 2000 just after a tap and drops by 25 a frame
		// down to 0.
		System.out.println("Ripple: " + Peek.field(service, "mCurrentWaveLength") + " of " + Peek.field(service, "mWaveLength"));
	}
}
