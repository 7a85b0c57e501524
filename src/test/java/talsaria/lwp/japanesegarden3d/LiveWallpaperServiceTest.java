/*
 * Drives the wallpaper service end to end. start writes the options, builds the service and binds
 * an engine on a 1080x1920 surface; touches, drags and main-looper time then play it, while Peek
 * reads private fields of the service, its scene and its particle systems. Frames run as looper
 * tasks, so idle runs many of them and runOneTask exactly one, which is how the ripple test counts
 * frames. Touch y grows downward and scene y upward: touch y 1500 lands at scene y 420 on this
 * surface.
 */
package talsaria.lwp.japanesegarden3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.render.RenderTexture;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talsaria.sprites.SpriteClouds;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	LiveWallpaperService service;
	WallpaperService.Engine engine;

	/** Binds the wallpaper as the picker does: its engine, a surface of that size, visible. */
	static WallpaperService.Engine bind(LiveWallpaperService service, int width, int height) {
		// The scene exists once these calls return; the tests read it without idling first.
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static void touch(WallpaperService.Engine engine, int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** A finger down at fromX, moved in steps of step px to toX, then up. */
	static void drag(WallpaperService.Engine engine, float fromX, float toX, float y, float step) {
		touch(engine, MotionEvent.ACTION_DOWN, fromX, y);
		// From 800 to 740 in 30 px steps this sends MOVE at 770 and at 740, because a step landing
		// exactly on toX still passes, then UP at 740.
		float dir = Math.signum(toX - fromX);
		for (float x = fromX + dir * step; dir * (toX - x) >= 0; x += dir * step)
			touch(engine, MotionEvent.ACTION_MOVE, x, y);
		touch(engine, MotionEvent.ACTION_UP, toX, y);
	}

	static void idle(long millis) {
		// Nothing runs on the paused main looper until this call; tasks due within the span run in
		// time order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Before
	public void resetApp() {
		// App keeps its preference cache in static fields that outlive a test, so it is cleared
		// here.
		App.sharedPref = null;
		App.lastPrefsLoad = 0;
	}

	void start(boolean isWatch, boolean prfWaterRipple, boolean prfSunshine) {
		// prfSunrays is not written, so it keeps its default, on, which the first test relies on.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isWatch", isWatch).putBoolean("prfWaterRipple", prfWaterRipple)
				.putBoolean("prfSunshine", prfSunshine).commit();
		service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		engine = bind(service, 1080, 1920);
	}

	List<Entity> scene() {
		return Peek.field(Peek.field(service, "mScene"), "mChildren");
	}

	static List<Particle<UncoloredSprite>> live(BatchedSpriteParticleSystem... systems) {
		List<Particle<UncoloredSprite>> live = new ArrayList<Particle<UncoloredSprite>>();
		for (BatchedSpriteParticleSystem system : systems) {
			// The first mParticlesAlive entries of mParticles are taken as live; the rest are
			// ignored.
			Particle<UncoloredSprite>[] particles = Peek.field(system, "mParticles");
			for (int i = 0; i < (Integer) Peek.field(system, "mParticlesAlive"); i++)
				live.add(particles[i]);
		}
		return live;
	}

	@Test
	public void start_buildsLayersCloudsCrowPetalsShineRaysInZOrder() {
		start(false, false, false);
		// Expected widths at height 1920: 3276.8 for the back, about 2993.4 for the middle, and
		// 1.2 times that, about 3592.1, for the front.
		assertEquals(1920 * 1024 / 600f, service.spriteBack.getWidth(), 0.01f);
		assertEquals(1920 * 1280 / 821f, service.spriteMiddle.getWidth(), 0.01f);
		assertEquals(1.2f * service.spriteMiddle.getWidth(), service.spriteFront.getWidth(), 0.01f);
		List<Integer> z = new ArrayList<Integer>();
		for (Entity child : scene())
			z.add(child.getZIndex());
		// 17 children after sorting: one at z 0, eight at 1, then 200, 250, 300 and 500, three at
		// 900 and one at 1000.
		assertEquals(List.of(0, 1, 1, 1, 1, 1, 1, 1, 1, 200, 250, 300, 500, 900, 900, 900, 1000), z);
		assertTrue(scene().contains(service.particleSunRays));
		assertTrue(scene().contains(service.spriteCrow));
		assertNull(service.spriteAnalogWatch);
	}

	@Test
	public void frames_flyCrowDriftCloudsDropPetals_watchShowsTime() {
		start(true, false, false);
		float crowX = service.spriteCrow.getX(), crowY = service.spriteCrow.getY(), cloudX = service.spriteClouds[0].getX();
		idle(100);
		assertNotEquals(0, service.spriteCrow.getCurrentTileIndex());
		idle(20000);
		assertTrue(crowX != service.spriteCrow.getX() || crowY != service.spriteCrow.getY());
		assertNotEquals(cloudX, service.spriteClouds[0].getX(), 0.01f);
		float lowest = Float.MAX_VALUE;
		for (Particle<UncoloredSprite> petal : live(service.particlesPetals))
			lowest = Math.min(lowest, petal.getEntity().getY());
		// 1920 - 25 - 100 = 1795; one live petal below that scene y is enough.
		assertTrue("a petal has fallen below the emitters: " + lowest, lowest < 1920 - 25 - 100);
		// In the check below, 6 degrees is one minute, and adding 360 before % keeps the value
		// non-negative: minute 0 with the hand at 354 gives 6 and passes.
		Sprite minuteHand = Peek.field(service.spriteAnalogWatch, "spriteArrowBig");
		// The hands move every 5 s, so they may be a minute behind.
		assertTrue((Calendar.getInstance().get(Calendar.MINUTE) * 6 - minuteHand.getRotation() + 360) % 360 <= 6);
	}

	@Test
	public void touch_dragSlidesLayers_tapStartsSparklesAndRipple() {
		start(false, true, true);
		touch(engine, MotionEvent.ACTION_DOWN, 300, 1500);
		// A DOWN starts the ripple at once, before any frame runs: length 2000, centre at touch x
		// 300.
		assertEquals(2000, (int) Peek.field(service, "mCurrentWaveLength"));
		assertEquals(300f, (float) Peek.field(service, "mDropCenterX"), 0f);
		idle(100);
		// A sparkle must appear within 10 px of x 300, y 420, which is the tap's 1500 flipped as
		// 1920 - 1500.
		boolean sparkle = false;
		for (Particle<UncoloredSprite> shine : live(service.particleShine))
			sparkle |= Math.abs(shine.getEntity().getX() - 300) < 10 && Math.abs(shine.getEntity().getY() - 420) < 10;
		assertTrue(sparkle);
		float back = service.spriteBack.getX(), middle = service.spriteMiddle.getX(), front = service.spriteFront.getX();
		drag(engine, 800, 740, 1000, 30);
		// Two MOVE events of 27 px each (1080 / 40): the back and the front move 54, the middle
		// half that.
		assertEquals(back - 2 * 27, service.spriteBack.getX(), 0.01f);
		assertEquals(middle - 27, service.spriteMiddle.getX(), 0.01f);
		assertEquals(front - 2 * 27, service.spriteFront.getX(), 0.01f);
	}

	@Test
	public void optionChange_rebuildsSceneOnce() {
		start(false, false, false);
		SpriteClouds cloud = service.spriteClouds[0];
		idle(100);
		assertSame("no rebuild while the options stay", cloud, service.spriteClouds[0]);
		PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("isWatch", true)
				.putBoolean("prfSunrays", false).commit();
		idle(100);
		assertSame("the change waits for App's reload", cloud, service.spriteClouds[0]);
		// Zeroing lastPrefsLoad lets App reload at once instead of after its 5 s wait; the next
		// frames then rebuild the scene.
		App.lastPrefsLoad = 0;
		idle(100);
		assertNotSame(cloud, service.spriteClouds[0]);
		assertNull(service.particleSunRays);
		assertTrue(scene().contains(service.spriteAnalogWatch));
		// 19: the rays' child goes and the watch brings three.
		assertEquals(17 - 1 + 3, scene().size());
	}

	@Test
	public void surfaceChange_laysSceneOutAgainWithNewRenderTexture() {
		start(false, false, false);
		RenderTexture old = service.mRenderTexture;
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1920, 1080);
		// The back now matches the new surface, and the count stays 17, so the rebuild leaves no
		// old children behind.
		assertEquals(1920, service.spriteBack.getWidth(), 0.01f);
		assertEquals(1080, service.spriteBack.getHeight(), 0.01f);
		assertNotSame(old, service.mRenderTexture);
		assertEquals(1920, service.mRenderTexture.getWidth());
		assertEquals(1080, service.mRenderTexture.getHeight());
		assertEquals(17, scene().size());
	}

	@Test
	public void offsets_giveScreenCountAndScreen() {
		start(false, false, false);
		// xOffsetStep 0.25 means offsets 0, 0.25, 0.5, 0.75 and 1, so 5 screens, and xOffset 0.5
		// is the third, index 2.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -1080, 0);
		assertEquals(5, service.homeScreensCount);
		assertEquals(2, service.currentScreen);
	}

	@Test
	public void drag_needsAbout22pxAMove_andStopsAtTheLayersEdges() {
		start(false, false, false);
		float back = service.spriteBack.getX();
		drag(engine, 800, 590, 1000, 21);
		// From 800 to 590 in 21 px steps gives 10 MOVEs, and none of them slides the layers;
		// below, a single MOVE at 777, 23 px from the down point, slides 27.
		assertEquals(back, service.spriteBack.getX(), 0f);
		drag(engine, 800, 777, 1000, 23);
		assertEquals(back - 27, service.spriteBack.getX(), 0.01f);

		for (int i = 0; i < 5; i++)
			drag(engine, 1000, 100, 1000, 30);
		// Each drag is 30 MOVEs of 27 px, 810 px in all, and five drags give 4050. That is beyond
		// the back's travel of 3276.8 - 1080 = 2196.8, so every layer sits at its lower clamp.
		assertEquals(1080 - service.spriteBack.getWidth() / 2, service.spriteBack.getX(), 0.01f);
		assertEquals(1080 - service.spriteMiddle.getWidth() / 2, service.spriteMiddle.getX(), 0.01f);
		assertEquals(1080 - service.spriteFront.getWidth() / 2, service.spriteFront.getX(), 0.01f);
		for (int i = 0; i < 10; i++)
			drag(engine, 100, 1000, 1000, 30);
		// Ten rightward drags, 8100 px, pin every layer at x = width / 2.
		assertEquals(service.spriteBack.getWidth() / 2, service.spriteBack.getX(), 0.01f);
		assertEquals(service.spriteMiddle.getWidth() / 2, service.spriteMiddle.getX(), 0.01f);
		assertEquals(service.spriteFront.getWidth() / 2, service.spriteFront.getX(), 0.01f);
	}

	@Test
	public void ripple_countsDown25AFrameBeforeAnotherStarts() {
		start(false, true, false);
		touch(engine, MotionEvent.ACTION_DOWN, 300, 400);
		// One task is one frame: 2000 - 25 = 1975.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(1975, (int) Peek.field(service, "mCurrentWaveLength"));
		touch(engine, MotionEvent.ACTION_DOWN, 700, 900);
		assertEquals(300f, (float) Peek.field(service, "mDropCenterX"), 0f);
		for (int i = 0; i < 79; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		// 79 more frames give 1975 - 79 * 25 = 0, and only then does a tap start a new ripple.
		assertEquals(0, (int) Peek.field(service, "mCurrentWaveLength"));
		touch(engine, MotionEvent.ACTION_DOWN, 700, 900);
		assertEquals(700f, (float) Peek.field(service, "mDropCenterX"), 0f);
		assertEquals(2000, (int) Peek.field(service, "mCurrentWaveLength"));
	}

	@Test
	public void touch_pushesPetalsAwayFromTheFinger() {
		start(false, false, false);
		idle(11000);
		Particle<UncoloredSprite> petal = live(service.particlesPetals).get(0);
		float x = petal.getEntity().getX(), y = petal.getEntity().getY();
		// Below and left of the petal in the scene: touch y grows downwards.
		touch(engine, MotionEvent.ACTION_UP, x - 100, 1920 - (y - 100));
		// UP events push too. A finger below-left gives positive speeds and one above-right
		// negative ones, so the push points away from the finger.
		assertTrue(petal.scater_speed_x > 0);
		assertTrue(petal.scater_speed_y > 0);
		touch(engine, MotionEvent.ACTION_UP, x + 100, 1920 - (y + 100));
		assertTrue(petal.scater_speed_x < 0);
		assertTrue(petal.scater_speed_y < 0);
	}

	/** 30 degrees an hour and half a degree a minute; hour 12 stays 12. */
	static float hourAngle() {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		// 15:40 gives 3 * 30 + 40 * 0.5 = 110; 0:20 gives 10, while 12:20 gives 370.
		return (hour > 12 ? hour - 12 : hour) * 30 + cal.get(Calendar.MINUTE) * 0.5f;
	}

	@Test
	public void watch_hourHandTurnsHalfADegreeAMinute_smallHandKeepsItsProportions() {
		float before = hourAngle();
		start(true, false, false);
		Sprite hourHand = Peek.field(service.spriteAnalogWatch, "spriteArrowSmall");
		float angle = hourHand.getRotation();
		// If the minute changed between the before reading and start, the angle is checked against
		// a fresh reading instead.
		assertEquals(angle == before ? before : hourAngle(), angle, 0.01f);
		assertEquals(hourHand.getHeight() * 47 / 142, hourHand.getWidth(), 0.01f);
	}
}
