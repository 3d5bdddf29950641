// AndEngine stand-in.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;

public class Text extends Entity {
	final Font font;
	CharSequence text;

	public Text(Font font) {
		super(0, 0, 0, 0);
		this.font = font;
	}

	public Font getFont() { return font; }
	public CharSequence getText() { return text; }

	/**
	 * There is no character limit here, while AndEngine's Text throws past its maximum.
	 */
	public void setText(CharSequence text) {
		this.text = text;
		setSize(font.measureText(text.toString()), font.getTextSize());
	}
}
