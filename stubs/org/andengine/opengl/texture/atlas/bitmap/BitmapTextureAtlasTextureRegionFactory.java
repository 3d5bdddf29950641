// AndEngine stand-in.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	static String basePath = "";

	public static void setAssetBasePath(String path) {
		basePath = path;
	}

	/**
	 * Returns a one-tile tiled region, unlike AndEngine, which returns a plain TextureRegion.
	 */
	public static ITiledTextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x, int y) {
		return createTiledFromAsset(atlas, context, path, x, y, 1, 1);
	}

	public static ITiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String path,
			int x, int y, int columns, int rows) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException(path, e);
		}
		return new ITiledTextureRegion() {
			public float getWidth() { return bounds.outWidth / (float) columns; }
			public float getHeight() { return bounds.outHeight / (float) rows; }
			public int getTileCount() { return columns * rows; }
		};
	}
}
