// AndEngine stand-in.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;
	final TextureManager textureManager = new TextureManager();
	final ShaderProgramManager shaderProgramManager = new ShaderProgramManager();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return textureManager; }
	public ShaderProgramManager getShaderProgramManager() { return shaderProgramManager; }
	/**
	 * A new manager is made on each call, unlike AndEngine, which hands back the engine's single
	 * one.
	 */
	public VertexBufferObjectManager getVertexBufferObjectManager() { return new VertexBufferObjectManager(); }

	public void onSurfaceChanged(GLState state, int width, int height) {
		mEngine.getCamera().setSurfaceSize(0, 0, width, height);
	}

	public void _onTouch(MotionEvent event) {
		mEngine.onTouch(event);
	}

	public abstract void _onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels);

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine implements Runnable {
		final Handler handler = new Handler(Looper.getMainLooper());
		long lastFrame;

		@Override
		public void run() {
			mEngine.onUpdate((SystemClock.uptimeMillis() - lastFrame) / 1000f);
			lastFrame = SystemClock.uptimeMillis();
			// Frames run on the main thread's handler about every 16 ms while visible, unlike
			// AndEngine, which updates and draws on its own GL thread.
			handler.postDelayed(this, 16);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			onCreateResources(() -> onCreateScene(scene -> {
				try {
					onPopulateScene(scene, () -> mEngine.setScene(scene));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}));
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), width, height);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			_onTouch(event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			_onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			handler.removeCallbacks(this);
			lastFrame = SystemClock.uptimeMillis();
			if (visible) handler.post(this);
		}
	}
}
