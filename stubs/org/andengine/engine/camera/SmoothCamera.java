// AndEngine stand-in.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {
	final float maxSpeedX, maxSpeedY;
	float centerX, centerY, targetX, targetY, width, height, xMin, yMin, xMax, yMax;
	boolean boundsEnabled, resizeOnSurfaceSizeChanged;
	HUD hud;

	/**
	 * maxZoomChange is ignored because this stub has no zoom, unlike AndEngine's SmoothCamera.
	 */
	public SmoothCamera(float x, float y, float width, float height, float maxSpeedX, float maxSpeedY, float maxZoomChange) {
		this.width = width;
		this.height = height;
		this.maxSpeedX = maxSpeedX;
		this.maxSpeedY = maxSpeedY;
		setCenterDirect(x + width / 2, y + height / 2);
	}

	public float getCenterX() { return centerX; }
	public float getCenterY() { return centerY; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public void setHUD(HUD hud) { this.hud = hud; }
	public void setBoundsEnabled(boolean enabled) { boundsEnabled = enabled; }
	public void setResizeOnSurfaceSizeChanged(boolean resize) { resizeOnSurfaceSizeChanged = resize; }

	public void setBounds(float xMin, float yMin, float xMax, float yMax) {
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}

	static float bound(float center, float size, float min, float max) {
		return max - min < size ? (min + max) / 2 : Math.max(min + size / 2, Math.min(max - size / 2, center));
	}

	/** Sets the target. */
	public void setCenter(float x, float y) {
		targetX = boundsEnabled ? bound(x, width, xMin, xMax) : x;
		targetY = boundsEnabled ? bound(y, height, yMin, yMax) : y;
	}

	public void setCenterDirect(float x, float y) {
		setCenter(x, y);
		centerX = targetX;
		centerY = targetY;
	}

	public void setSurfaceSize(int x, int y, int width, int height) {
		if (resizeOnSurfaceSizeChanged) {
			this.width = width;
			this.height = height;
		}
	}

	static float ease(float from, float to, float max) {
		return from + Math.max(-max, Math.min(max, to - from));
	}

	/**
	 * Only the centre moves here; AndEngine's camera update also updates the attached HUD.
	 */
	public void onUpdate(float seconds) {
		centerX = ease(centerX, targetX, maxSpeedX * seconds);
		centerY = ease(centerY, targetY, maxSpeedY * seconds);
	}
}
