// AndEngine stand-in.
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * AndEngine's also declares the pause, resume, reload and destroy callbacks.
 */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();
	void onCreateResources(OnCreateResourcesCallback callback);
	void onCreateScene(OnCreateSceneCallback callback);
	void onPopulateScene(Scene scene, OnPopulateSceneCallback callback) throws IOException;
	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}
	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene scene);
	}
	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
