// AndEngine stand-in.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	final TextureManager textureManager;

	/**
	 * Size and options are ignored, unlike AndEngine's atlas.
	 */
	public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
		this.textureManager = textureManager;
	}

	public void load() {
		textureManager.texturesLoaded++;
	}

	public void unload() {
		textureManager.texturesLoaded--;
	}
}
