package welnelix.andengine.sprites;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Sways like the palm, but wider, as it hangs free. */
public class SpriteBranch extends SpriteStem {
	public SpriteBranch(float x, float y, float w, float h, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, w, h, region, vbom);
		amplitude = 12;
	}
}
