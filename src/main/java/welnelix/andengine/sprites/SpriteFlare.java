/*
 * Each update adds the elapsed seconds to time and sets alpha to 0.75 + 0.25 sin(2 time), so one
 * full pulse takes pi, about 3.14, seconds.
 */
package welnelix.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Pulses: its alpha swings between 0.5 and 1. */
public class SpriteFlare extends Sprite {
	float time;

	public SpriteFlare(float x, float y, float w, float h, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h, region, vbom);
	}

	@Override
	public void onUpdate(float seconds) {
		time += seconds;
		setAlpha(0.75f + 0.25f * (float) Math.sin(time * 2));
	}
}
