package welnelix.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stands high in the night sky, right of the middle, at the region's size. */
public class SpriteMoon extends Sprite {
	public SpriteMoon(float screenWidth, float screenHeight, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(screenWidth * 0.7f, screenHeight * 0.85f, region.getWidth(), region.getHeight(), region, vbom);
	}
}
