// AndEngine stand-in.
package org.andengine.opengl.texture;

public class TextureManager {
	/**
	 * AndEngine exposes no such public field.
	 */
	public int texturesLoaded;
}
