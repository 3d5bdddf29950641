/*
 * Subclasses call show from their update; show loads the Text when needed, then sets the string
 * and places it. load unloads first, so a rebuild leaves a single Text, attached last among the
 * HUD children, and unload turns isLoaded false.
 */
package welnelix.andengine.textinfo;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

/** A HUD line at its row from the top; its font, dark by day, is made on update when size, file or day change. */
abstract class TextInfo {
	final HUD hud;
	final AssetManager assets;
	final int row;
	Text text;
	int fontSize;
	String fontType;
	boolean isDay;

	TextInfo(HUD hud, AssetManager assets, int row) {
		this.hud = hud;
		this.assets = assets;
		this.row = row;
	}

	void load(int fontSize, String fontType, boolean isDay) {
		unload();
		text = new Text(new Font(Typeface.createFromAsset(assets, fontType), fontSize, isDay ? Color.DKGRAY : Color.WHITE));
		hud.attachChild(text);
		this.fontSize = fontSize;
		this.fontType = fontType;
		this.isDay = isDay;
	}

	void show(CharSequence line, int fontSize, String fontType, int screenWidth, int screenHeight, boolean isDay) {
		if (text == null || fontSize != this.fontSize || !fontType.equals(this.fontType) || isDay != this.isDay)
			load(fontSize, fontType, isDay);
		text.setText(line);
		// x is 20 plus half the text width, capped at mid-screen; y drops 1.5 font sizes per row
		// from 90% of the height: row 1, size 36 and height 1920 give 1728 - 54 = 1674.
		text.setPosition(Math.min(screenWidth / 2f, 20 + text.getWidth() / 2), screenHeight * 0.9f - row * fontSize * 1.5f);
	}

	public boolean isLoaded() {
		return text != null;
	}

	public void unload() {
		if (text != null) text.detachSelf();
		text = null;
	}
}
