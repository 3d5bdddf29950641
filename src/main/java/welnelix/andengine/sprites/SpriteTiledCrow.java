/*
 * Advances its own tile index every tileDuration seconds, wrapping at the region's tile count.
 * Movement waits out pause, then runs at speedX and speedY until the sprite is past either side of
 * the screen; a new 3 to 10 s pause is then drawn and start runs again.
 */
package welnelix.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Flaps through its tiles and flies across the screen from the left, then starts again after a pause. */
public class SpriteTiledCrow extends Sprite {
	final float screenWidth, screenHeight;
	float speedX, speedY, pause = (float) Math.random() * 3, tileDuration = 0.08f, tileTime;
	int tile;

	public SpriteTiledCrow(float screenWidth, float screenHeight, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(0, 0, region.getWidth(), region.getHeight(), region, vbom);
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		start();
	}

	public int getCurrentTileIndex() {
		return tile;
	}

	void start() {
		speedX = 60 + (float) Math.random() * 60;
		setPosition(-getWidth() / 2, screenHeight * (0.6f + 0.3f * (float) Math.random()));
	}

	@Override
	public void onUpdate(float seconds) {
		if ((tileTime += seconds) >= tileDuration) {
			tileTime = 0;
			tile = (tile + 1) % ((ITiledTextureRegion) getTextureRegion()).getTileCount();
		}
		if ((pause -= seconds) > 0) return;
		setPosition(getX() + speedX * seconds, getY() + speedY * seconds);
		// With screen 1080 and width 100 this restarts once x < -50 or x > 1130; start's -50 sits
		// exactly on that limit, so a fresh crow is not caught.
		if (Math.abs(getX() - screenWidth / 2) > (screenWidth + getWidth()) / 2) {
			pause = 3 + (float) Math.random() * 7;
			start();
		}
	}
}
