/*
 * A down-touch anywhere on the sprite restarts time at 0. Each update then rotates it by a sine of
 * one swing a second, scaled from amplitude down to 0 over 4 s, then sets rotation to 0 and idles.
 */
package welnelix.andengine.sprites;

import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A touch makes it sway, less and less until it settles after 4 s. */
public class SpriteStem extends Sprite {
	float amplitude = 6, time = -1;

	public SpriteStem(float x, float y, float w, float h, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h, region, vbom);
	}

	@Override
	public boolean onAreaTouched(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) time = 0;
		return true;
	}

	@Override
	public void onUpdate(float seconds) {
		if (time < 0) return;
		time += seconds;
		setRotation(time >= 4 ? 0 : amplitude * (1 - time / 4) * (float) Math.sin(time * 2 * Math.PI));
		if (time >= 4) time = -1;
	}
}
