/*
 * Runs an AndEngine live wallpaper that draws a layered garden scene into an offscreen texture and
 * then paints that texture to the screen through a ripple shader. The engine calls
 * onCreateEngineOptions first, then onCreateResources, then onCreateScene. These set up the camera
 * and screen size, then load one texture atlas per image, then attach the sprites and particles
 * built by LoadResources, which needs both the regions from AtlasesLoad and mScene. Touch events
 * feed the particle effects, start a ripple at the touch point and drag the parallax layers. A
 * per-update handler polls the App options and rebuilds atlases and sprites when the sun-ray or
 * watch setting changes.
 */
package talsaria.lwp.japanesegarden3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;

import talsaria.sprites.ParticlePetals;
import talsaria.sprites.ParticleShine;
import talsaria.sprites.ParticleSunRays;
import talsaria.sprites.ShaderScreenRipple;
import talsaria.sprites.SpriteAnalogWatch;
import talsaria.sprites.SpriteClouds;
import talsaria.sprites.SpriteMovable;
import talsaria.sprites.SpriteTiledCrow;
import talsaria.utils.Utils;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IOffsetsChanged {

	private static final String TAG = "!talsaria.lwp.japanesegarden3d";

	private Camera mCamera;
	private Scene mScene;

	/**
	 * One atlas per image file; AtlasesLoad creates them, and on restore it unloads and clears
	 * each one that is not null.
	 */
	BitmapTextureAtlas atlasBkg, atlas1, atlas2, atlas3, atlas4, atlas5, atlas6, atlas7, atlas8, atlas9, atlas10,
			atlas11, atlas12, atlas13, atlas14, atlas15;

	/**
	 * Snapshot of the App settings used for the last build; the update handler compares it with
	 * the live App values to detect a change.
	 */
	boolean isWatch;
	boolean prfSunrays;

	ITextureRegion regionBkg, regionBack, regionMiddle, regionFront;
	/**
	 * Both arrays hold 3 entries, and LoadResources pairs petal emitter i with leaf region i.
	 */
	ITextureRegion[] regionsLeaves = new ITextureRegion[3];
	ParticlePetals[] particlesPetals = new ParticlePetals[3];

	ITextureRegion regionSunRay;

	ParticleSunRays particleSunRays;

	ITiledTextureRegion regionCrow;
	SpriteTiledCrow spriteCrow;

	ITextureRegion regionClouds[] = new ITextureRegion[3];
	/**
	 * Eight cloud sprites share three regions in the order 0,1,2,0,1,2,0,1.
	 */
	SpriteClouds spriteClouds[] = new SpriteClouds[8];

	ITextureRegion regionShine;
	ParticleShine particleShine;

	ITextureRegion regionWatchNumbers;
	ITextureRegion regionArrowBig;
	ITextureRegion regionArrowSmall;
	SpriteAnalogWatch spriteAnalogWatch;

	SpriteMovable spriteBack;
	Sprite spriteMiddle, spriteFront;

	HUD mhud = new HUD();

	/**
	 * Filled from the display metrics, then replaced by the real surface size in onSurfaceChanged.
	 */
	int screenWidth = 0;
	int screenHeight = 0;

	/**
	 * -1 means no offset has been received yet.
	 */
	float previousScreenOffset = -1;
	boolean firstOnSurfaceChanged = true;

	float mTouchX = 0;
	float mTouchY = 0;

	int homeScreensCount = 0;
	int currentScreen = 0;

	/**
	 * Ripple centre in raw touch pixels with y measured from the top; stays -1 until the first
	 * ripple.
	 */
	private float mDropCenterX = -1;
	private float mDropCenterY = -1;
	/**
	 * Ripple countdown: a touch sets mCurrentWaveLength to 2000, and each draw of the screen
	 * sprite subtracts 25, so a ripple lasts 80 drawn frames; 0 means no ripple is running and a
	 * new one may start.
	 */
	private int mWaveLength = 2000;
	private int mCurrentWaveLength = 0;

	public RenderTexture mRenderTexture = null;
	public UncoloredSprite mRenderTextureSprite = null;

	@Override
	public LimitedFPSEngine onCreateEngine(EngineOptions pEngineOptions) {
		return getNewEngine(pEngineOptions);
	}

	/**
	 * Engine capped at 60 fps whose frame draw sends the whole scene into mRenderTexture and then
	 * draws that texture once with the ripple sprite.
	 */
	LimitedFPSEngine getNewEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60) {
			private boolean mRenderTextureInitialized;

			@SuppressLint("WrongCall")
			@Override
			public void onDrawFrame(GLState pGLState) throws InterruptedException {
				// Set up lazily on the first frame, because creating the texture needs a live
				// GLState and the camera's surface size.
				if (!this.mRenderTextureInitialized) {
					initRenderTextures(pGLState);
					this.mRenderTextureInitialized = true;
				}

				final int w = mCamera.getSurfaceWidth();
				final int h = mCamera.getSurfaceHeight();

				// Between begin and end, the base draw renders the scene into the texture instead
				// of the screen.
				if (mRenderTexture != null)
					mRenderTexture.begin(pGLState);
				super.onDrawFrame(pGLState);
				if (mRenderTexture != null)
					mRenderTexture.end(pGLState);

				// The projection is pushed and popped so the pixel-space ortho matrix used for the
				// full-surface sprite does not stay in effect for the next frame's camera.
				pGLState.pushProjectionGLMatrix();
				pGLState.orthoProjectionGLMatrixf(0, w, 0, h, -1, 1);

				if (mRenderTextureSprite != null)
					mRenderTextureSprite.onDraw(pGLState, mCamera);

				pGLState.popProjectionGLMatrix();
			}
		};
	}

	/**
	 * Creates the render texture at the current surface size only when none exists, but always
	 * calls init, so a surviving texture is set up again after a surface change. The screen sprite
	 * is created once, centred on the screen.
	 */
	void initRenderTextures(GLState pGLState) {
		final int w = mCamera.getSurfaceWidth();
		final int h = mCamera.getSurfaceHeight();

		// Request a RenderTexture to apply the drawing instructions
		if (mRenderTexture == null) {
			mRenderTexture = new RenderTexture(getTextureManager(), w, h);
		}

		mRenderTexture.init(pGLState);

		// Create a RenderTextureSprite which will be used to render the
		// RenderTexture to the screen.
		if (mRenderTextureSprite == null) {

			// Region covering the whole render texture, so the sprite shows the complete rendered
			// frame.
			ITextureRegion renderTextureTextureRegion = TextureRegionFactory.extractFromTexture(mRenderTexture);

			mRenderTextureSprite = new UncoloredSprite(this.screenWidth / 2, this.screenHeight / 2,
					renderTextureTextureRegion, this.getVertexBufferObjectManager()) {
				@Override
				protected void preDraw(final GLState pGLState, final Camera pCamera) {
					// The ripple program is set before super.preDraw so that the glUniform calls
					// below write to that program.
					setShaderProgram(ShaderScreenRipple.getInstance());
					super.preDraw(pGLState, pCamera);

					// Clamped so the counter never goes below 0, which is the value _onTouch
					// checks before starting a new ripple.
					if (mCurrentWaveLength > 25) {
						mCurrentWaveLength -= 25;
					} else {
						mCurrentWaveLength = 0;
					}

					// Both values fall to 0 as the ripple fades; with 1000 left, waveTime is -1.0
					// and aliveTimer is 1000/2000 = 0.5.
					float waveTime = (-0.001f * mCurrentWaveLength);
					float aliveTimer = (float) mCurrentWaveLength / mWaveLength;

					// One vec4 carries the screen size in xy and the drop centre in zw.
					GLES20.glUniform4f(ShaderScreenRipple.sUniformResolution, screenWidth, screenHeight, mDropCenterX,
							mDropCenterY);
					GLES20.glUniform2f(ShaderScreenRipple.sUniformTime, waveTime, aliveTimer);
				}

			};
		}
	}

	/**
	 * touchOffset is 5 times the drag as a fraction of the screen width, so anything under 0.1 (2%
	 * of the width, about 21.6 px on a 1080 px screen) is ignored. Past that gate only the
	 * direction reaches move.
	 */
	void smoothMoveSprites(boolean rightTouch, float touchOffset) {
		if (touchOffset < 0.1f)
			return;
		if(spriteBack==null)
			return;
		spriteBack.move(rightTouch);
	}

	@Override
	public void _onTouch(MotionEvent event) {
		if (event == null)
			return;

		// Left edge of the camera in scene x, so adding the touch x gives a scene x. The y is
		// flipped from the touch's top origin to the scene's bottom origin.
		float sx = mCamera.getCenterX() - (screenWidth / 2);

		if (particleShine != null) {
			if (App.prfSunshine) {
				particleShine.touch(sx + event.getX(), screenHeight - event.getY());
			}
		}

		for (int i = 0; i < particlesPetals.length; i++) {
			if (particlesPetals[i] != null) {
				particlesPetals[i].touch(sx + event.getX(), screenHeight - event.getY());
			}
		}

		// A down event records the start point, and it starts a ripple only when none is running
		// and the ripple option is on.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mTouchX = event.getX();
			mTouchY = event.getY();

			if (mCurrentWaveLength == 0 && App.prfWaterRipple) {
				mCurrentWaveLength = mWaveLength;
				mDropCenterX = mTouchX;
				mDropCenterY = mTouchY;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float currentX = event.getX();
			float currentY = event.getY();

			// A negative delta (finger moving left) is passed as rightTouch=true, with the
			// magnitude made positive either way.
			float deltaX = currentX - mTouchX;
			if (deltaX < 0) {
				smoothMoveSprites(true, -1 * (deltaX / screenWidth) * 5);
			} else {
				smoothMoveSprites(false, (deltaX / screenWidth) * 5);
			}

			// Stores the current point so the next move event measures only from this event.
			mTouchX = currentX;
			mTouchY = currentY;
		}

		super._onTouch(event);
	}

	void getScreenWidthHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
	}

	/**
	 * Builds every scene object from the loaded regions. With restore set, the existing ones are
	 * detached and dropped first, so repeat calls do not stack duplicates.
	 */
	void LoadResources(boolean restore) {
		if (restore) {
			if (spriteBack != null) {
				spriteBack.detachSelf();
				spriteBack = null;
			}
			if (spriteMiddle != null) {
				spriteMiddle.detachSelf();
				spriteMiddle = null;
			}
			if (spriteFront != null) {
				spriteFront.detachSelf();
				spriteFront = null;
			}
			if (particleSunRays != null) {
				particleSunRays.detachSelf();
				particleSunRays = null;
			}
			if (particleShine != null) {
				particleShine.detachSelf();
				particleShine = null;
			}
			if (spriteAnalogWatch != null) {
				spriteAnalogWatch.detachSelf();
				spriteAnalogWatch = null;
			}
			if (spriteCrow != null) {
				spriteCrow.detachSelf();
				spriteCrow = null;
			}
			for (int i = 0; i < particlesPetals.length; i++) {
				if (particlesPetals[i] != null) {
					particlesPetals[i].detachSelf();
					particlesPetals[i] = null;
				}
			}
			for (int i = 0; i < spriteClouds.length; i++) {
				if (spriteClouds[i] != null) {
					spriteClouds[i].detachSelf();
					spriteClouds[i] = null;
				}
			}

		}

		// Makes the middle layer at least 1.2 screen widths wide and the front layer at least 1.2
		// middle widths. Each nearer layer is therefore wider, which gives it room to move
		// further.
		float widthKoef = 1.2f;
		float speedKoef = 1.0f;

		isWatch = App.isWatch;
		prfSunrays = App.prfSunrays;

		// Shorter screen side, used to size the shine particles and the watch.
		float sl = (screenHeight < screenWidth) ? screenHeight : screenWidth;
		float hh, ww;
		// setting first (background) layer
		{
			hh = screenHeight;
			// Width from Utils.proportionalF with the region's height, the screen height and the
			// region's width, then raised to the screen width if smaller so the back layer always
			// covers the screen.
			ww = Utils.proportionalF(regionBack.getHeight(), hh, regionBack.getWidth());
			if (ww < screenWidth)
				ww = screenWidth;
			// spriteBack drives the parallax: layers registered with addChildSprite move with it
			// at their given speed factor.
			spriteBack = new SpriteMovable(screenWidth, screenWidth / 2, screenHeight / 2, ww, hh, regionBack,
					this.getVertexBufferObjectManager());
			spriteBack.setZIndex(0);
			mScene.attachChild(spriteBack);
		}
		// setting second layer
		{
			hh = screenHeight;
			ww = Utils.proportionalF(regionMiddle.getHeight(), hh, regionMiddle.getWidth());
			if (ww < screenWidth * widthKoef)
				ww = screenWidth * widthKoef;
			spriteMiddle = new Sprite(screenWidth / 2, hh / 2f, ww, hh, regionMiddle, this.getVertexBufferObjectManager());
			spriteMiddle.setZIndex(200);
			mScene.attachChild(spriteMiddle);
			// The middle layer follows at half speed and the front layer at full speed, so nearer
			// layers shift more.
			spriteBack.addChildSprite(spriteMiddle, speedKoef / 2f);
		}
		// setting third (front) layer
		{
			hh = screenHeight;
			ww = Utils.proportionalF(regionFront.getHeight(), hh, regionFront.getWidth());
			if (ww < spriteMiddle.getWidth() * widthKoef)
				ww = spriteMiddle.getWidth() * widthKoef;
			spriteFront = new Sprite(screenWidth / 2, screenHeight - hh / 2f, ww, hh, regionFront, this.getVertexBufferObjectManager());
			spriteFront.setZIndex(300);
			mScene.attachChild(spriteFront);
			spriteBack.addChildSprite(spriteFront, speedKoef);
		}
		// setting clouds
		{
			int idx = 0;
			for (int i = 0; i < spriteClouds.length; i++) {
				if (idx >= regionClouds.length)
					idx = 0;

				// Every cloud gets the same height, derived from the shorter screen side and 236,
				// which is the cloud atlas height.
				hh = Utils.proportionalF(480, (screenWidth < screenHeight) ? screenWidth : screenHeight, 236);
				ww = Utils.proportionalF(regionClouds[idx].getHeight(), hh, regionClouds[idx].getWidth());
				// Clouds receive the back layer's width so they can travel across the whole
				// scrollable width, not just one screen.
				spriteClouds[i] = new SpriteClouds(spriteBack.getWidth(), screenHeight, ww, hh, regionClouds[idx],
						this.getVertexBufferObjectManager());
				spriteClouds[i].setZIndex(1);
				mScene.attachChild(spriteClouds[i]);

				idx++;
			}
		}
		// setting sun rays
		if (prfSunrays) {
			particleSunRays = new ParticleSunRays(screenWidth, screenHeight, regionSunRay, this.getVertexBufferObjectManager());
			particleSunRays.setZIndex(250);
			mScene.attachChild(particleSunRays);
		}
		// setting crow
		{
			// Z order set here and below: back 0, clouds 1, middle 200, sun rays 250, front 300,
			// shine 500, petals 900, crow and watch 1000; sortChildren at the end applies it.
			spriteCrow = new SpriteTiledCrow(screenWidth, screenHeight, regionCrow, this.getVertexBufferObjectManager());
			spriteCrow.setZIndex(1000);
			mScene.attachChild(spriteCrow);
		}
		// setting particle shine
		{
			particleShine = new ParticleShine(sl, regionShine, this.getVertexBufferObjectManager());
			particleShine.setZIndex(500);
			mScene.attachChild(particleShine);
		}
		// Cleared here and set again only once a watch sprite exists, so the flag matches what was
		// actually built.
		isWatch = false;
		// setting watch
		if (App.isWatch) {

			float px = screenWidth / 2;
			float py = screenHeight / 2;

			// The watch is square, with its side derived from the shorter screen side.
			ww = Utils.proportionalF(480, sl, 250);
			hh = ww;

			spriteAnalogWatch = new SpriteAnalogWatch(mScene, px, py, ww, hh, regionWatchNumbers, regionArrowBig, regionArrowSmall,
					this.getVertexBufferObjectManager());
			spriteAnalogWatch.setZIndex(1000);
			spriteAnalogWatch.setColor(0, 0.75f, 0);
			mScene.attachChild(spriteAnalogWatch);

			isWatch = true;
		}
		// setting leaves
		{
			int idx = 0;
			for (int i = 0; i < particlesPetals.length; i++) {
				if (idx >= regionsLeaves.length)
					idx = 0;

				hh = Utils
						.proportionalF(480, (screenWidth < screenHeight) ? screenWidth : screenHeight, regionsLeaves[idx].getWidth());
				// Particle scale: the derived size divided by the leaf width, times 0.1.
				float sc = hh / regionsLeaves[idx].getWidth() * 0.1f;

				// Petal emitters receive the back layer's width so they can spawn across the full
				// scrollable scene.
				particlesPetals[i] = new ParticlePetals(sc, screenWidth / 2, screenHeight, spriteBack.getWidth(), 50, 0,
						regionsLeaves[idx], this.getVertexBufferObjectManager());
				particlesPetals[i].setZIndex(900);
				mScene.attachChild(particlesPetals[i]);

				idx++;
			}
		}

		// Children were attached in a different order from their z index, so the scene must be
		// re-sorted to draw them in the right order.
		mScene.sortChildren();
	}

	/**
	 * Loads every image from the gfx/ assets into its own atlas, sized to that image. With restore
	 * set, it first detaches the sprites that use the old regions and unloads each atlas. The
	 * sun-ray and watch atlases load only when those options are on, and LoadResources reads their
	 * regions under the same options.
	 */
	void AtlasesLoad(boolean restore) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		if (restore) {
			if (spriteBack != null) {
				spriteBack.detachSelf();
				spriteBack = null;
			}
			if (spriteMiddle != null) {
				spriteMiddle.detachSelf();
				spriteMiddle = null;
			}
			if (spriteFront != null) {
				spriteFront.detachSelf();
				spriteFront = null;
			}
			if (particleSunRays != null) {
				particleSunRays.detachSelf();
				particleSunRays = null;
			}
			if (particleShine != null) {
				particleShine.detachSelf();
				particleShine = null;
			}
			if (spriteAnalogWatch != null) {
				spriteAnalogWatch.detachSelf();
				spriteAnalogWatch = null;
			}
			if (spriteCrow != null) {
				spriteCrow.detachSelf();
				spriteCrow = null;
			}
			for (int i = 0; i < particlesPetals.length; i++) {
				if (particlesPetals[i] != null) {
					particlesPetals[i].detachSelf();
					particlesPetals[i] = null;
				}
			}
			for (int i = 0; i < spriteClouds.length; i++) {
				if (spriteClouds[i] != null) {
					spriteClouds[i].detachSelf();
					spriteClouds[i] = null;
				}
			}

			if (atlasBkg != null) {
				atlasBkg.unload();
				atlasBkg.clearTextureAtlasSources();
				atlasBkg = null;
			}

			if (atlas1 != null) {
				atlas1.unload();
				atlas1.clearTextureAtlasSources();
				atlas1 = null;
			}

			if (atlas2 != null) {
				atlas2.unload();
				atlas2.clearTextureAtlasSources();
				atlas2 = null;
			}

			if (atlas3 != null) {
				atlas3.unload();
				atlas3.clearTextureAtlasSources();
				atlas3 = null;
			}

			if (atlas4 != null) {
				atlas4.unload();
				atlas4.clearTextureAtlasSources();
				atlas4 = null;
			}

			if (atlas5 != null) {
				atlas5.unload();
				atlas5.clearTextureAtlasSources();
				atlas5 = null;
			}

			if (atlas6 != null) {
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 = null;
			}

			if (atlas7 != null) {
				atlas7.unload();
				atlas7.clearTextureAtlasSources();
				atlas7 = null;
			}

			if (atlas8 != null) {
				atlas8.unload();
				atlas8.clearTextureAtlasSources();
				atlas8 = null;
			}

			if (atlas9 != null) {
				atlas9.unload();
				atlas9.clearTextureAtlasSources();
				atlas9 = null;
			}

			if (atlas10 != null) {
				atlas10.unload();
				atlas10.clearTextureAtlasSources();
				atlas10 = null;
			}

			if (atlas11 != null) {
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 = null;
			}

			if (atlas12 != null) {
				atlas12.unload();
				atlas12.clearTextureAtlasSources();
				atlas12 = null;
			}

			if (atlas13 != null) {
				atlas13.unload();
				atlas13.clearTextureAtlasSources();
				atlas13 = null;
			}

			if (atlas14 != null) {
				atlas14.unload();
				atlas14.clearTextureAtlasSources();
				atlas14 = null;
			}

			if (atlas15 != null) {
				atlas15.unload();
				atlas15.clearTextureAtlasSources();
				atlas15 = null;
			}
		}

		// Captured before the conditional loads below, so the flags match exactly the atlases that
		// get created.
		isWatch = App.isWatch;
		prfSunrays = App.prfSunrays;

		atlasBkg = new BitmapTextureAtlas(getTextureManager(), 1024, 600, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg, this, "back.jpg", 0, 0);
		atlasBkg.load();

		atlas1 = new BitmapTextureAtlas(getTextureManager(), 1280, 821, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionMiddle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "medium.png", 0, 0);
		atlas1.load();

		atlas2 = new BitmapTextureAtlas(getTextureManager(), 1600, 900, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, "front.png", 0, 0);
		atlas2.load();

		atlas4 = new BitmapTextureAtlas(getTextureManager(), 510, 236, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionClouds[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas4, this, "day_cl1.png", 0, 0);
		atlas4.load();

		atlas5 = new BitmapTextureAtlas(getTextureManager(), 510, 236, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionClouds[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "day_cl2.png", 0, 0);
		atlas5.load();

		atlas6 = new BitmapTextureAtlas(getTextureManager(), 510, 236, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionClouds[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas6, this, "day_cl3.png", 0, 0);
		atlas6.load();

		if (prfSunrays) {
			atlas7 = new BitmapTextureAtlas(getTextureManager(), 512, 8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionSunRay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas7, this, "sun_ray.png", 0, 0);
			atlas7.load();
		}

		atlas8 = new BitmapTextureAtlas(getTextureManager(), 640, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 640x32 strip split into 20 columns and 1 row gives 20 animation frames of 32x32.
		regionCrow = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas8, this, "bird.png", 0, 0, 20, 1);
		atlas8.load();

		atlas9 = new BitmapTextureAtlas(getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "particle.png", 0, 0);
		atlas9.load();

		if (isWatch) {
			atlas10 = new BitmapTextureAtlas(getTextureManager(), 500, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas10, this, "numbers.png", 0, 0);
			atlas10.load();

			atlas11 = new BitmapTextureAtlas(getTextureManager(), 79, 206, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionArrowBig = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas11, this, "arrow.png", 0, 0);
			atlas11.load();

			atlas12 = new BitmapTextureAtlas(getTextureManager(), 47, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionArrowSmall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas12, this, "arrow_small.png", 0, 0);
			atlas12.load();
		}

		atlas13 = new BitmapTextureAtlas(getTextureManager(), 85, 54, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsLeaves[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas13, this, "fl1.png", 0, 0);
		atlas13.load();

		atlas14 = new BitmapTextureAtlas(getTextureManager(), 97, 87, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsLeaves[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas14, this, "fl2.png", 0, 0);
		atlas14.load();

		atlas15 = new BitmapTextureAtlas(getTextureManager(), 85, 70, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsLeaves[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas15, this, "fl3.png", 0, 0);
		atlas15.load();

	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Order matters: App options and the screen size must be known before the atlases load,
		// and the ripple shader is loaded here so the screen sprite can use it later.
		App.OnStart(getApplicationContext());

		App.getCommonOptions(getApplicationContext());

		getScreenWidthHeight();

		AtlasesLoad(false);

		getShaderProgramManager().loadShaderProgram(ShaderScreenRipple.getInstance());

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		// onUpdate is overridden, so this handler polls options each update instead of logging.
		// After a rebuild, both methods have re-read the App flags, so the mismatch does not fire
		// again on the next update.
		mEngine.registerUpdateHandler(new FPSLogger() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				App.getCommonOptions(LiveWallpaperService.this);
				if (prfSunrays != App.prfSunrays || isWatch != App.isWatch) {
					AtlasesLoad(true);
					LoadResources(true);
				}
			}

			@Override
			public void reset() {
			}

		});

		// The scene must exist before LoadResources, which attaches everything to mScene.
		this.mScene = new Scene();

		LoadResources(false);

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d(TAG, "onCreateEngineOptions");

		getScreenWidthHeight();

		// The camera spans the full display in pixels and is centred on it;
		// setResizeOnSurfaceSizeChanged lets it follow later surface changes.
		mCamera = new Camera(0, 0, screenWidth, screenHeight);
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);

		mhud.setPosition(0, 0);

		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
	}

	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// A rebuild runs only when the size really changes. Dropping the render texture and its
		// sprite makes initRenderTextures below recreate both at the new size. When the size is
		// unchanged, the existing texture is only initialised again.
		if (screenWidth != pWidth || screenHeight != pHeight) {
			screenWidth = pWidth;
			screenHeight = pHeight;

			LoadResources(true);

			if (mRenderTextureSprite != null) {
				mRenderTextureSprite.detachSelf();
				mRenderTextureSprite = null;
			}

			if (mRenderTexture != null) {
				mRenderTexture.unload();
				mRenderTexture = null;
			}
		}

		initRenderTextures(pGLState);

		// The camera is moved to the new surface size and recentred after the rebuild, using the
		// updated width and height.
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		mhud.setPosition(0, 0);

		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		Log.d(TAG, "onPopulateScene");

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}

	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
	}

	public void _onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {
		// A step of 0 (a single page) is skipped so the division cannot fail. With a step of 0.25
		// there are 1/0.25+1 = 5 screens, and an offset of 0.5 gives screen 0.5/0.25 = 2.
		if (pXOffsetStep != 0) {
			homeScreensCount = ((int) (1 / pXOffsetStep) + 1);
			currentScreen = ((int) (pXOffset / pXOffsetStep));
		}
		// The first call only records the starting offset and returns.
		if (previousScreenOffset == -1) {
			previousScreenOffset = pXOffset;
			return;
		}

		float scrollDeltaX = pXOffset - previousScreenOffset;
	}
}
