// Stand-in for AndEngine's live wallpaper extension (stubs/): takes Android's wallpaper calls to the service's
// methods and, while the wallpaper is visible, runs the engine's frames on the main looper. Nothing is drawn.
package org.andengine.extension.ui.livewallpaper;

import java.io.IOException;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {

	protected org.andengine.engine.Engine mEngine;
	private final GLState mGLState = new GLState();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
	}

	public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new BaseWallpaperGLEngine();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public ShaderProgramManager getShaderProgramManager() {
		return this.mEngine.getShaderProgramManager();
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public void _onTouch(final MotionEvent pMotionEvent) {
	}

	public void _onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	protected class BaseWallpaperGLEngine extends WallpaperService.Engine {

		private final Handler mHandler = new Handler(Looper.getMainLooper());

		private final Runnable mDrawFrame = new Runnable() {
			@Override
			public void run() {
				try {
					BaseLiveWallpaperService.this.mEngine.onDrawFrame(BaseLiveWallpaperService.this.mGLState);
				} catch (final InterruptedException e) {
					return;
				}
				final org.andengine.engine.Engine engine = BaseLiveWallpaperService.this.mEngine;
				final int fps = (engine instanceof LimitedFPSEngine) ? ((LimitedFPSEngine) engine).getFramesPerSecond() : 60;
				// The next frame is posted 1000 / fps milliseconds after this one ends (16 ms for
				// the default 60) on the main thread; AndEngine instead draws on its own GL render
				// thread.
				BaseWallpaperGLEngine.this.mHandler.postDelayed(this, 1000 / fps);
			}
		};

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			// Resources, the scene and its population are made here, when Android creates the
			// wallpaper engine and before it has a surface; AndEngine's service does this once its
			// GL surface is created and reloads resources on later surfaces.
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
			final BaseLiveWallpaperService service = BaseLiveWallpaperService.this;
			service.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					service.onCreateScene(new OnCreateSceneCallback() {
						@Override
						public void onCreateSceneFinished(final Scene pScene) {
							service.mEngine.setScene(pScene);
							try {
								service.onPopulateScene(pScene, new OnPopulateSceneCallback() {
									@Override
									public void onPopulateSceneFinished() {
									}
								});
							} catch (final IOException e) {
								throw new IllegalStateException(e);
							}
						}
					});
				}
			});
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.mEngine.getCamera().setSurfaceSize(0, 0, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(BaseLiveWallpaperService.this.mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			this.mHandler.removeCallbacks(this.mDrawFrame);
			if (pVisible) {
				this.mHandler.post(this.mDrawFrame);
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			super.onTouchEvent(pMotionEvent);
			BaseLiveWallpaperService.this._onTouch(pMotionEvent);
		}

		@Override
		public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
			super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
			BaseLiveWallpaperService.this._onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onDestroy() {
			this.mHandler.removeCallbacks(this.mDrawFrame);
			super.onDestroy();
		}
	}
}
