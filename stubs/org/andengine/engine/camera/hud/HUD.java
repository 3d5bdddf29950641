// AndEngine stand-in.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Extends Scene directly, whereas AndEngine's HUD extends CameraScene.
 */
public class HUD extends Scene {
}
