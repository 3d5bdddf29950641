/*
 * Sixty 16-by-16 sprites are attached at random points inside the entity's own width and height,
 * and each frame re-rolls the alpha of a few of them.
 */
package welnelix.andengine.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stars spread over its rectangle, a few of which take a new brightness each frame. */
public class ParticleStars extends Entity {
	public ParticleStars(float x, float y, float w, float h, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h);
		for (int i = 0; i < 60; ++i)
			attachChild(new Sprite((float) Math.random() * w, (float) Math.random() * h, 16, 16, region, vbom));
	}

	@Override
	public void onUpdate(float seconds) {
		// Three random picks a frame, which may hit the same star twice; each alpha lands between
		// 0.3 and 1.
		for (int i = 0; i < 3; ++i)
			getChildByIndex((int) (Math.random() * getChildCount())).setAlpha(0.3f + 0.7f * (float) Math.random());
	}
}
