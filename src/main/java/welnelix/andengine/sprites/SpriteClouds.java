package welnelix.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Drifts right over the sky's width, high on the screen, and comes back in on the left. */
public class SpriteClouds extends Sprite {
	final float skyWidth, speed = 10 + (float) Math.random() * 20;

	public SpriteClouds(float skyWidth, float screenHeight, float w, float h, ITextureRegion region, VertexBufferObjectManager vbom) {
		super((float) Math.random() * skyWidth, screenHeight * (0.65f + 0.25f * (float) Math.random()), w, h, region, vbom);
		this.skyWidth = skyWidth;
	}

	@Override
	public void onUpdate(float seconds) {
		float x = getX() + speed * seconds;
		setX(x - getWidth() / 2 > skyWidth ? -getWidth() / 2 : x);
	}
}
