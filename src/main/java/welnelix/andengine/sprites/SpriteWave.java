/*
 * Starts at the middle of minX to maxX. Each update then moves a random phase on by 0.4 radians a
 * second and sets x to the middle plus half the span times its sine, so one swing takes about 15.7
 * s.
 */
package welnelix.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Rolls to and fro between minX and maxX, from a random phase. */
public class SpriteWave extends Sprite {
	final float middle, amplitude;
	float phase = (float) (Math.random() * 2 * Math.PI);

	public SpriteWave(float minX, float maxX, float y, float w, float h, ITextureRegion region, VertexBufferObjectManager vbom) {
		super((minX + maxX) / 2, y, w, h, region, vbom);
		middle = getX();
		amplitude = (maxX - minX) / 2;
	}

	@Override
	public void onUpdate(float seconds) {
		phase += seconds * 0.4f;
		setX(middle + amplitude * (float) Math.sin(phase));
	}
}
