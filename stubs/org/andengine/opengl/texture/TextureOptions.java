// AndEngine stand-in.
package org.andengine.opengl.texture;

/**
 * AndEngine's is a class with more options.
 */
public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA
}
