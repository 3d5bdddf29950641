package welnelix.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Drifts between minX and maxX at speed units a second, turning back at each end, where onTurn runs if set. */
public class MovableSprite extends Sprite {
	final Runnable onTurn;
	final float minX, maxX;
	float speed;

	public MovableSprite(Runnable onTurn, float minX, float maxX, float speed, float x, float y, float w, float h,
						 ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h, region, vbom);
		this.onTurn = onTurn;
		this.minX = minX;
		this.maxX = maxX;
		this.speed = speed;
	}

	@Override
	public void onUpdate(float seconds) {
		float x = getX() + speed * seconds;
		if (x < minX || x > maxX) {
			speed = -speed;
			if (onTurn != null) onTurn.run();
		}
		setX(Math.max(minX, Math.min(maxX, x)));
	}
}
