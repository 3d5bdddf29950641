// AndEngine stand-in.
package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public final SmoothCamera camera;

	/**
	 * Keeps only the camera; AndEngine also stores the other three arguments.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, FillResolutionPolicy policy, SmoothCamera camera) {
		this.camera = camera;
	}
}
