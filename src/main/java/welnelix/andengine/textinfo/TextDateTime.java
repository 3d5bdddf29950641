/*
 * Shows HUD row 0 as the date in medium style and the time in short style of the default locale,
 * formatted anew on each update. The constructor only passes row 0 on, so nothing shows before the
 * first update.
 */
package welnelix.andengine.textinfo;

import android.content.res.AssetManager;

import java.text.DateFormat;
import java.util.Date;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextDateTime extends TextInfo {
	public TextDateTime(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, Engine engine,
						AssetManager assets, boolean isDay) {
		super(hud, assets, 0);
	}

	public void update(int fontSize, String fontType, int screenWidth, int screenHeight, boolean isDay) {
		show(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date()), fontSize,
				fontType, screenWidth, screenHeight, isDay);
	}
}
