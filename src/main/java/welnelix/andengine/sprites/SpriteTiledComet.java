package welnelix.andengine.sprites;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Now and then crosses the night sky from the right, falling a little, running through its tiles. */
public class SpriteTiledComet extends SpriteTiledCrow {
	public SpriteTiledComet(float screenWidth, float screenHeight, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(screenWidth, screenHeight, region, vbom);
		tileDuration = 0.04f;
	}

	@Override
	void start() {
		pause = 5 + (float) Math.random() * 15;
		speedX = -300;
		speedY = -60;
		setPosition(screenWidth + getWidth() / 2, screenHeight * (0.8f + 0.1f * (float) Math.random()));
	}
}
