// AndEngine stand-in.
package org.andengine.entity.sprite;

import android.view.MotionEvent;

import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	final ITextureRegion region;
	ShaderProgram shaderProgram;

	public Sprite(float x, float y, float width, float height, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height);
		this.region = region;
	}

	public ITextureRegion getTextureRegion() { return region; }
	/**
	 * Gives null until set, unlike AndEngine, where a sprite starts with a default shader program.
	 */
	public ShaderProgram getShaderProgram() { return shaderProgram; }
	public void setShaderProgram(ShaderProgram shaderProgram) { this.shaderProgram = shaderProgram; }

	public boolean contains(float x, float y) {
		return Math.abs(x - getX()) <= getWidth() / 2 && Math.abs(y - getY()) <= getHeight() / 2;
	}

	public boolean onAreaTouched(MotionEvent event) {
		return false;
	}
}
