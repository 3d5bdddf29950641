// AndEngine stand-in.
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;

public class Engine {
	final SmoothCamera camera;
	final ArrayList<FPSLogger> updateHandlers = new ArrayList<>();
	Scene scene;

	public Engine(EngineOptions options) {
		camera = options.camera;
	}

	public SmoothCamera getCamera() { return camera; }
	public Scene getScene() { return scene; }
	public void setScene(Scene scene) { this.scene = scene; }
	public void registerUpdateHandler(FPSLogger handler) { updateHandlers.add(handler); }

	public void onUpdate(float seconds) {
		for (int i = 0; i < updateHandlers.size(); i++) updateHandlers.get(i).onUpdate(seconds);
		camera.onUpdate(seconds);
		if (scene != null) scene.onUpdate(seconds);
	}

	/** The camera is as large as the surface, whose y counts down. */
	public void onTouch(MotionEvent event) {
		// Only the scene gets touches here; AndEngine offers each touch to the camera's HUD first.
		if (scene != null) scene.onSceneTouchEvent(event, camera.getCenterX() - camera.getWidth() / 2 + event.getX(),
				camera.getCenterY() + camera.getHeight() / 2 - event.getY());
	}
}
