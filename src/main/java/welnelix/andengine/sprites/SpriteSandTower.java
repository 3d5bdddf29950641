/*
 * A touch inside the sprite while it is idle starts a 6-second cycle; each update moves the shared
 * shader's line, and the last one clears the program.
 */
package welnelix.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import welnelix.andengine.shaders.ShaderVerticalDisappear;

/** A touch hides it from the top down in 2 s through ShaderVerticalDisappear; gone 2 s, it rises back in 2 s. */
public class SpriteSandTower extends Sprite {
	float time = -1;

	public SpriteSandTower(float x, float y, float w, float h, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h, region, vbom);
	}

	public void touch(float x, float y) {
		if (time >= 0 || !contains(x, y)) return;
		time = 0;
		setShaderProgram(ShaderVerticalDisappear.getInstance());
	}

	@Override
	public void onUpdate(float seconds) {
		if (time < 0) return;
		time += seconds;
		// hidden rises from 0 to 1 over 2 s, holds until 4 s and falls back by 6 s; at time 5,
		// min(5, 1) / 2 = 0.5 puts the line at getY().
		float hidden = Math.max(0, Math.min(1, Math.min(time, 6 - time) / 2));
		ShaderVerticalDisappear.getInstance().setLine(getY() + getHeight() * (0.5f - hidden));
		if (time >= 6) {
			time = -1;
			setShaderProgram(null);
		}
	}
}
