package welnelix.andengine.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Rays fanning from the sun at the top of the screen, the fan slowly turning to and fro, each ray fading. */
public class ParticleSunRays extends Entity {
	float time;

	public ParticleSunRays(float screenWidth, float screenHeight, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(screenWidth / 2, screenHeight, 0, 0);
		for (int i = 1; i < 8; ++i) {
			Sprite ray = new Sprite(0, 0, region.getWidth(), region.getHeight(), region, vbom);
			ray.setRotation(i * 180 / 8);
			attachChild(ray);
		}
	}

	@Override
	public void onUpdate(float seconds) {
		time += seconds;
		setRotation(10 * (float) Math.sin(time * 0.2f));
		for (int i = 0; i < getChildCount(); ++i)
			getChildByIndex(i).setAlpha(0.5f + 0.3f * (float) Math.sin(time * 0.5f + i));
	}
}
